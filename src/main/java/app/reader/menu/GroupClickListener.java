/*
 * Handles taps on a catalog group header. When the adapter has a listener and the group has no
 * children yet, it tells the listener the group was selected. It then reads the current chapter
 * title through the menu view's chapter provider and stores it on the adapter. Finally it passes
 * the click to the adapter's notifyGroupClicked.
 */
package app.reader.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import callback.ChapterRef;
import catalog.ChapterGroup;
import sdk.novel.core.reader.menu.catalog.adapter.ChapterGroupAdapter;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ChapterGroupAdapter owner;

    public GroupClickListener(ChapterGroupAdapter owner) {
        this.owner = owner;
    }

    /**
     * 分组点击事件
     * @param expandableListView
     * @param view
     * @param i 组标
     * @param j
     * @return
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        // 设置了组点击监听事件
        if (ChapterGroupAdapter.getListener(this.owner) != null) {
            // 该组还没有子项时通知分组切换
            if (ChapterGroupAdapter.getChildCount(this.owner, i) <= 0) {
                ChapterGroup group = this.owner.getGroup(i);

                if (group != null) {
                    ((NADefaultMenuView.CatalogListener) ChapterGroupAdapter.getListener(this.owner)).onGroupSelected(group);
                }
            }

            // The provider is cast to ChapterRef to get the current chapter id; a null provider
            // leaves title null.
            NADefaultMenuView.ChapterProvider provider = ((NADefaultMenuView.CatalogListener) ChapterGroupAdapter.getListener(this.owner)).menuView.chapterProvider;
            String title = null;


            if (provider != null) {
                title = LiteReaderActivity.getChapterTitle(((ChapterRef) provider).chapterId);
            }

            // 标题
            if (!TextUtils.isEmpty(title)) {
                // A null or empty title leaves the adapter's current title as it was.
                ChapterGroupAdapter.setCurrentTitle(this.owner, title);
            }
        }

        ChapterGroupAdapter.notifyGroupClicked(this.owner, expandableListView, view, i, j);
        // Returning true marks the click as handled, so ExpandableListView does not expand or
        // collapse the group itself; that is left to notifyGroupClicked.
        return true;
    }
}
