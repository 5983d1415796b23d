/*
 * Handles taps on a chapter in the grouped catalog. It records the tapped group and child on the
 * ChapterGroupAdapter and refreshes it. If the adapter has a listener, it gets the child's catalog
 * index and passes it to the menu view's chapter click listener, then hides the menu. Without a
 * network connection it shows a toast instead and leaves the menu open.
 */
package app.reader.menu;

import android.view.View;
import android.widget.ExpandableListView;

import app.reader.menu2.ReaderUtility;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import callback.MenuSelectListener;
import app.novel.util.NovelUtils;
import catalog.ChapterChild;
import sdk.novel.core.reader.menu.catalog.adapter.ChapterGroupAdapter;
import sdk.novel.core.reader.menu.catalog.adapter.ChapterListener;

/**
 * 子项点击监听器（记录分组位置、子项索引）
 * */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ChapterGroupAdapter owner;

    public ChildClickListener(ChapterGroupAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long j) {
        // 第几组（位置）子Item点击
        ChapterGroupAdapter.setSelectedGroup(this.owner, i);
        // 第几个子View点击
        ChapterGroupAdapter.setSelectedChild(this.owner, i1);

        // Redraws the list with the new selection before any network check, so the selection shows
        // even when the jump is refused.
        this.owner.notifyDataSetChanged();

        // 章节监听器
        if (ChapterGroupAdapter.getListener(this.owner) != null) {
            // 获取章节子内容
            ChapterChild child = this.owner.getChild(i, i1);

            if (child != null) {
                ChapterListener listener = ChapterGroupAdapter.getListener(this.owner);

                // The adapter turns the position inside the group into the chapter's index in the
                // whole catalog.
                int index = ChapterGroupAdapter.getChildIndex(this.owner, child);

                // The listener is expected to be a NADefaultMenuView.CatalogListener; any other
                // type fails this cast.
                NADefaultMenuView.CatalogListener menuListener = ((NADefaultMenuView.CatalogListener) listener);

                if (!NovelUtils.isNetworkConnected()) {
                    ReaderUtility.showWifiErrorToast(NADefaultMenuView.getMenuContext(menuListener.menuView));
                    return false;
                }

                if (menuListener.menuView.chapterClickListener != null) {
                    ((MenuSelectListener) menuListener.menuView.chapterClickListener).onItemSelected(index);
                }
                menuListener.menuView.hideMenu();
            }
        }
        // Returns false in every case, so the click is never reported as handled.
        return false;
    }
}
