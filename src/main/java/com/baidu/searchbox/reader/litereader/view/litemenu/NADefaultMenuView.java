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

    /** The catalog's rows (R.layout.bdreader_menu_catalog), their adapter, the order switch and the progress bar. */
    public android.widget.ListView chapterList;
    public com.baidu.searchbox.reader.view.ChapterListAdapter chapterAdapter;
    public android.widget.TextView orderButton;
    public android.widget.SeekBar progressBar;

    /**
     * Lays the catalog out in this view: a row tap picks its chapter (MenuItemClickListener), the
     * order button reverses the rows, the progress bar picks a chapter unless the catalog may not be
     * sought (InvalidSeekTouchListener), and the night-mode row switches day and night.
     */
    public void initCatalog() {
        android.view.LayoutInflater.from(getContext()).inflate(com.example.novelaarmerge.R.layout.bdreader_menu_catalog, this, true);
        chapterList = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_catalog_list);
        orderButton = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_catalog_order);
        progressBar = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_catalog_progress);
        // The night-mode row switches day and night, as the toolbar's item does.
        nightModeLayout = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_catalog_night);
        nightModeIcon = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_catalog_night_icon);
        nightModeLayout.setOnClickListener(v -> {
            novel.reader.sdk.core.controller.ReaderController.setDayNightMode(-1);
            reader.theme.ThemeManager.getInstance().applyTheme();
        });
        chapters = new java.util.ArrayList<>();
        chapterAdapter = new com.baidu.searchbox.reader.view.ChapterListAdapter(getContext(), chapters);
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnItemClickListener(new app.reader.menu.MenuItemClickListener(this));
        orderButton.setOnClickListener(v -> {
            ascending = !ascending;
            chapterAdapter.reverseChapters();
            orderButton.setText(ascending ? com.example.novelaarmerge.R.string.bdreader_catalog_reverse : com.example.novelaarmerge.R.string.bdreader_catalog_ascend);
        });
        progressBar.setOnTouchListener(new app.reader.menu.InvalidSeekTouchListener(this));
        progressBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar bar) {
                if (chapterClickListener != null) {
                    ((callback.MenuSelectListener) chapterClickListener).onItemSelected(bar.getProgress());
                }
            }
        });
    }

    /** Shows the chapter titles (a removed one marked "##已下架##") in the order chosen (menu3's ChapterListUpdater), and chapter current on the progress bar. */
    public void setChapters(List<String> titles, int current) {
        new app.reader.menu3.ChapterListUpdater(chapterAdapter, new catalog.CatalogResult(titles)).run();
        if (!ascending) {
            chapterAdapter.reverseChapters();
        }
        progressBar.setMax(Math.max(0, titles.size() - 1));
        progressBar.setProgress(current);
        setVisibility(View.VISIBLE);
        // Once laid out, the night icon becomes a square as tall as its row.
        nightModeLayout.post(new app.reader.menu.MenuIconResizer(this));
    }
}
