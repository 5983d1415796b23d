/*
 * Opens the chapter a user taps in the detail page's chapter list. It maps the tapped row to its
 * adapter entry, writes that chapter's index and title into the activity's book info, opens the
 * chapter through AdManager, then closes the chapter menu with the close animation.
 */
package app.novel.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.reader.AdManager;
import model.CatalogItem;

public class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list shows the chapters in reverse order
        int trueIndex = activity.getChapterAdapter(activity).getCount() - position - 1;
        CatalogItem selectedChapter = activity.getChapterAdapter(activity).getItem(trueIndex).chapter;
        final int chapterIndex = selectedChapter.index;
        final String chapterTitle = selectedChapter.getTitle();
        // The book info is updated before openChapter, so the call opens the tapped chapter rather
        // than the previously stored one.
        activity.getBookInfo(activity).lastReadTime = activity.getBookInfo(activity).getTime();
        activity.getBookInfo(activity).chapterIndex = chapterIndex;
        activity.getBookInfo(activity).chapterTitle = chapterTitle;
        AdManager.getInstance().openChapter(activity.getContext(activity), activity.getBookInfo(activity), false);
        if (activity.getChapterMenu(activity) != null) {
            activity.getChapterMenu(activity).startAnimation(activity.getCloseAnimation(activity));
        }
    }
    public ChapterItemClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }
    public final DiscoveryNovelDetailActivity activity;
}
