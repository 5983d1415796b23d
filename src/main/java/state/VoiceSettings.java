package state;

/** The listening session's chosen speaker (voice) id. */
public class VoiceSettings {
    private static volatile String speaker = "0";
    /** The sleep timer option chosen in the speech menu (1 = 15, 2 = 30, 3 = 60 minutes; 0 = none). */
    public static volatile int timerOption;

    public static String getSpeaker() {
        return speaker;
    }

    public static void setSpeaker(String id) {
        if (id != null) {
            speaker = id;
        }
    }
}
