package app.novel.reader;

import org.json.JSONObject;

/**
 * The reader's banner state from the "bookfree" answer: whether the cp banner shows, else the
 * answer's "novel" object the reader's own banner is built from.
 */
public final class ReaderBannerHelper {
    private static final ReaderBannerHelper INSTANCE = new ReaderBannerHelper();

    public boolean visible;
    public JSONObject novelData;

    public static ReaderBannerHelper get() {
        return INSTANCE;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFromNovel(JSONObject novel) {
        this.novelData = novel;
    }
}
