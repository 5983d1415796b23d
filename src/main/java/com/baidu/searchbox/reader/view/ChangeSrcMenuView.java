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

    /** The chapter's title, the loading or failed state (a tap on the failed one reloads) and the source rows (a tap picks one: the click listener gets its position). */
    public final android.widget.TextView titleView;
    public final android.widget.TextView stateView;
    public final android.widget.ListView listView;

    public ChangeSrcMenuView(Context context) {
        super(context);
        // This menu shows sources, not the catalog of the menu it extends.
        removeView(catalogView);
        android.view.LayoutInflater.from(context).inflate(com.example.novelaarmerge.R.layout.bdreader_menu_source, this, true);
        titleView = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_source_title);
        stateView = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_source_state);
        listView = findViewById(com.example.novelaarmerge.R.id.bdreader_menu_source_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> performMenuClick(position));
        stateView.setOnClickListener(v -> {
            if (failed) performReload();
        });
    }

    /** Shows the state: loading, failed, or the list. */
    private void showState() {
        stateView.setVisibility(loading || failed ? VISIBLE : GONE);
        stateView.setText(failed ? com.example.novelaarmerge.R.string.bdreader_menu_source_failed : com.example.novelaarmerge.R.string.bdreader_menu_source_loading);
    }

    public void setMenuStateChangeListener(MenuStateChangeListener listener) {
        this.menuStateChangeListener = listener;
    }

    public void setChapterTitle(String title) {
        this.chapterTitle = title;
        titleView.setText(title);
    }

    public void showLoading() {
        loading = true;
        failed = false;
        showState();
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
        showState();
    }

    /** Ends loading with the failed state, which offers the reload action. */
    public void reload() {
        loading = false;
        failed = true;
        showState();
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
