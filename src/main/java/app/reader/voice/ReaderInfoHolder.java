package app.reader.voice;

import java.util.HashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu2.ReaderUtility;
import app.tts.data.ChapterInfo;

/** The open reader as the listening session reaches it: its chapters by source id, closing and repainting. */
public final class ReaderInfoHolder {
    private static ReaderInfoHolder instance;

    /** The chapters handed to text-to-speech, by their source id. */
    public final Map<String, ChapterInfo> chapters = new HashMap<>();

    public static synchronized ReaderInfoHolder getInstance() {
        if (instance == null) {
            instance = new ReaderInfoHolder();
        }
        return instance;
    }

    /** The open book, as the reader holds it. */
    public novelsdk.core.lib.reader.ConnectionState getReadBookInfo() { return ReaderUtility.getReaderPresenter(); }
    /** The speed chosen last (the voice settings sent to the host). */
    public String getSpeedSelectedInfo() { return app.reader.bridge.NovelMessageSender.getInstance().voiceSettings; }
    public String getToneSelectedInfo() { return app.tts.tone.ToneManager.getInstance().selectedTone; }
    /** The source id is one of the chapters handed to text-to-speech. */
    public boolean isVoiceData(String id) { return id != null && chapters.containsKey(id); }
    /** The word (letter) position the host synced last. */
    public String getLetterProgressInfo(String id) { return ReaderPlaybackState.getInstance().wordIndex; }

    /** Closes the reader. */
    public void close() {
        ZLibrary library = ZLibrary.Instance();
        if (library != null) {
            library.finishActivity();
        }
    }

    /** Drops the drawn pages and draws them again. */
    public void resetAndRepaint() {
        ZLAndroidWidget widget = ReaderUtility.getReaderWidget();
        if (widget != null) {
            widget.reset();
            widget.a();
        }
    }
}
