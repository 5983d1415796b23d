package reader.util;

import novel.reader.ReaderApplication;
import reader.core.view.PageView;
import reader.holder.ReaderHolder;

/** Redraws the open reader's pages after something drawn over them changed (e.g. danmu). */
public final class PageRefreshManager {
    private static final PageRefreshManager INSTANCE = new PageRefreshManager();

    public static PageRefreshManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        Object reader = ReaderHolder.instance;
        PageView view = reader instanceof ReaderApplication ? ((ReaderApplication) reader).getPageView() : null;
        if (view != null) {
            view.repaint();
        }
    }
}
