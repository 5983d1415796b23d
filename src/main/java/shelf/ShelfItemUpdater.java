/*
 * Runnable that refreshes a linear shelf item view's countdown. If the view's start time still
 * equals the one captured at creation, it schedules another refresh with a delay argument of 60000
 * and the same start time. Otherwise it refreshes the countdown from the view's current start
 * time.
 */
package shelf;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

public class ShelfItemUpdater implements Runnable {
    public final NovelLinearBookShelfItemView view;
    public final long startTime;

    public ShelfItemUpdater(NovelLinearBookShelfItemView view, long startTime) {
        this.view = view;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (NovelLinearBookShelfItemView.getStartTime(this.view) == this.startTime) {
            NovelLinearBookShelfItemView.scheduleRefresh(this.view, 60000L, this.startTime);
        } else {
            NovelLinearBookShelfItemView.refreshCountdown(this.view, NovelLinearBookShelfItemView.getStartTime(this.view));
        }
    }
}
