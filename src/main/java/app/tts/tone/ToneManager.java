package app.tts.tone;

/** The voices (tones) of text-to-speech: the synthesizer data the host sent and the tone menu's state. */
public final class ToneManager {
    private static ToneManager instance;

    /** The helper of the multi-roles tone dialog; made on first use. */
    public ToneDialogHelper dialogHelper;
    /** The synthesizer data (JSON) the host sent last. */
    public String synthesizerData;
    /** Whether the tone menu is open, and whether it offers multiple roles. */
    public boolean toneMenuShown;
    public boolean multiRoles;
    /** The tone text last sent to the host (NovelMessageSender.sendUpdateToneText). */
    public String toneText;
    /** The tone chosen last (JSON with quality and choose), as sent to the host. */
    public String selectedTone;

    public String getToneText() { return toneText; }

    public static synchronized ToneManager getInstance() {
        if (instance == null) {
            instance = new ToneManager();
        }
        return instance;
    }

    public void changeSynthesizerData(String data) {
        this.synthesizerData = data;
    }

    public void showToneMenu(boolean multiRoles) {
        this.toneMenuShown = true;
        this.multiRoles = multiRoles;
    }
}
