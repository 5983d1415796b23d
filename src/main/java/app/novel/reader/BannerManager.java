package app.novel.reader;

import android.text.TextUtils;

/**
 * The reader's copyright (cp) banner: its text and command as the "bookfree" answer gives them.
 */
public final class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();

    public int type;
    public boolean visible;
    public String doc = "";
    public String command = "";

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    /** Takes the banner when it has both a text and a command; true when taken. */
    public boolean isBannerAllowed(String doc, String command) {
        if (TextUtils.isEmpty(doc) || TextUtils.isEmpty(command)) {
            return false;
        }
        this.doc = doc;
        this.command = command;
        this.visible = true;
        return true;
    }

    public void reset(int type, boolean visible, String doc) {
        this.type = type;
        this.visible = visible;
        this.doc = doc;
        this.command = "";
    }
}
