package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import catalog.ChapterGroup;
import sdk.novel.core.reader.menu.catalog.adapter.ChapterListener;

/** The lite reader's catalog menu: the chapter list (either order), the night-mode row and the read-mode switch. */
public class NADefaultMenuView extends FrameLayout {
    /** Told which chapter was chosen (callback.MenuSelectListener). */
    public interface ChapterClickListener {
    }

    /** Gives the id of the chapter being read (callback.ChapterRef). */
    public interface ChapterProvider {
    }

    /** Passes the catalog adapter's taps on to this menu. */
    public static class CatalogListener implements ChapterListener {
        public final NADefaultMenuView menuView;

        public CatalogListener(NADefaultMenuView menuView) {
            this.menuView = menuView;
        }

        /** A group without loaded chapters was tapped: the menu's group listener loads them. */
        public void onGroupSelected(ChapterGroup group) {
            if (menuView.groupSelectListener != null) {
                menuView.groupSelectListener.onGroupSelected(group);
            }
        }
    }

    /** Loads the chapters of a group. */
    public interface GroupSelectListener {
        void onGroupSelected(ChapterGroup group);
    }

    public ChapterClickListener chapterClickListener;
    public ChapterProvider chapterProvider;
    public GroupSelectListener groupSelectListener;
    public List<String> chapters;
    public boolean ascending = true;
    public long lastToastTime;
    public View nightModeLayout;
    public ImageView nightModeIcon;
    public ImageView switchButton;

    public NADefaultMenuView(Context context) {
        super(context);
        nightModeLayout = new FrameLayout(context);
        nightModeIcon = new ImageView(context);
        switchButton = new ImageView(context);
    }

    public void hideMenu() {
        setVisibility(View.GONE);
    }

    public static Context getMenuContext(NADefaultMenuView view) {
        return view.getContext();
    }

    public static long getLastToastTime(NADefaultMenuView view) {
        return view.lastToastTime;
    }

    public static void setLastToastTime(NADefaultMenuView view, long time) {
        view.lastToastTime = time;
    }

    public static View getNightModeLayout(NADefaultMenuView view) {
        return view.nightModeLayout;
    }

    public static ImageView getNightModeIcon(NADefaultMenuView view) {
        return view.nightModeIcon;
    }

    public static boolean isAscendingOrder(NADefaultMenuView view) {
        return view.ascending;
    }

    public static int getChapterCount(NADefaultMenuView view) {
        return view.chapters == null ? 0 : view.chapters.size();
    }

    public static ImageView getSwitchButton(NADefaultMenuView view) {
        return view.switchButton;
    }
}
