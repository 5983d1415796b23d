package tts;

/** Ids of the messages that the listening session plays. */
public class TtsConstants {
    /** The multi-role trial message. */
    public static final String TRIAL_DIALOG = "tts_trial_dialog";
}
