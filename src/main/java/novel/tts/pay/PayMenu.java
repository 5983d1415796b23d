package novel.tts.pay;

/**
 * The pay menu of listening: shown when the chapter to be read aloud is paid-for.
 */
public interface PayMenu {
    void show();

    boolean isShowing();

    void dismiss();
}
