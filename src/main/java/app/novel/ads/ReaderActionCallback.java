package app.novel.ads;

import android.content.Context;

/**
 * Opens a link that the reader handed on (e.g. from its last page), on the main thread.
 */
public class ReaderActionCallback implements Runnable {
    public final Context context;
    public final String url;

    public ReaderActionCallback(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        NovelUtility.openUrl(context, url);
    }
}
