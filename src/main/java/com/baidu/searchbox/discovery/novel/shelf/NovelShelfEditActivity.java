package com.baidu.searchbox.discovery.novel.shelf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The SDK's own shelf edit screen, which has no place in this app (its bookshelf has its own edit
 * screen): only the views that its entry animation (app.novel.bookshelf.ShelfEditAnimListener)
 * moves are kept, the book grid and the top and bottom bars.
 */
public class NovelShelfEditActivity extends Activity {
    public ViewGroup gridView;
    public View topBar;
    public View bottomBar;

    public static ViewGroup getGridView(NovelShelfEditActivity activity) {
        return activity.gridView;
    }

    public static View getTopBar(NovelShelfEditActivity activity) {
        return activity.topBar;
    }

    public static View getBottomBar(NovelShelfEditActivity activity) {
        return activity.bottomBar;
    }

    public static int getTopBarHeight(NovelShelfEditActivity activity) {
        return activity.topBar.getHeight();
    }

    public static int getBottomBarHeight(NovelShelfEditActivity activity) {
        return activity.bottomBar.getHeight();
    }
}
