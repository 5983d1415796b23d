package com.baidu.searchbox.reader.view;

import android.content.Context;

import java.util.List;

/** The change-source menu: the chapter title and the list of source sites, with loading and failed states. */
public class ChangeSrcMenuView extends ChangeChapterMenuView {

    /** Told when the menu opens or closes. */
    public interface MenuStateChangeListener {
        void onMenuStateChanged(boolean shown);
    }

    public final ChangeSrcAdapter adapter = new ChangeSrcAdapter();
    public MenuStateChangeListener menuStateChangeListener;
    public String chapterTitle;
    public boolean loading;
    /** The load failed and the reload action is offered. */
    public boolean failed;

    public ChangeSrcMenuView(Context context) {
        super(context);
    }

    public void setMenuStateChangeListener(MenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    public void setChapterTitle(String title) {
        this.chapterTitle = title;
    }

    public void showLoading() {
        loading = true;
        failed = false;
    }

    /** Shows the sources found; loading ends. */
    public void setItems(List<ChangeSrcAdapter.SourceItem> items) {
        adapter.setItems(items);
        update();
    }

    /** Ends loading and shows the list as it is. */
    public void update() {
        loading = false;
        failed = false;
        adapter.notifyDataSetChanged();
    }

    /** Ends loading with the failed state, which offers the reload action. */
    public void reload() {
        loading = false;
        failed = true;
    }

    @Override
    public void show() {
        super.show();
        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuStateChanged(true);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (menuStateChangeListener != null) {
            menuStateChangeListener.onMenuStateChanged(false);
        }
    }

    /** The host's link to more sources, shown under the list. */
    public String complexLink;

    public void clearItems() {
        adapter.setItems(new java.util.ArrayList<>());
    }

    public void setComplexLink(String link) {
        this.complexLink = link;
    }

    /** Opens the menu on its source list. */
    public void showSourceList() {
        update();
        show();
    }
}
