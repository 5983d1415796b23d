package event;

/**
 * A change of the shelf for its views (2: its ads were removed).
 */
public class ShelfEvent {
    public final int type;

    public ShelfEvent(int type) {
        this.type = type;
    }
}
