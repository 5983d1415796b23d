package com.baidu.searchbox.reader.view;

import android.content.Context;

/** The catalog menu for jumping to another chapter, with a reload action when the catalog failed. */
public class ChangeChapterMenuView extends BMenuView {

    /** Asked to load the menu's content again. */
    public interface ReloadListener {
        void onReload();
    }

    public ReloadListener reloadListener;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public void setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    /** Runs the reload listener (the reload button). */
    public void performReload() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }
}
