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
