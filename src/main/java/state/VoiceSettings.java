package state;

/** The listening session's chosen speaker (voice) id. */
public class VoiceSettings {
    private static volatile String speaker = "0";

    public static String getSpeaker() {
        return speaker;
    }

    public static void setSpeaker(String id) {
        if (id != null) {
            speaker = id;
        }
    }
}
