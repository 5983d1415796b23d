package timing;

/** When the reader last jumped a paragraph from the menu (System.currentTimeMillis). */
public class ParagraphJump {
    public static volatile long lastJumpTime;
}
