/*
 * Runnable that collects the adapter's items for the visible list rows plus up to two rows on each
 * side, in list order, and passes them to prefetchPages. Slots for rows outside the adapter's
 * range stay null, so the array always has the visible count plus four entries.
 */
package app.reader.view;

import chapter.ChapterInfo;

public class VisiblePagesPrefetcher implements Runnable {
    public final ShiftPageViewController view;

    public VisiblePagesPrefetcher(ShiftPageViewController controller) {
        this.view = controller;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.view.listView != null) {
            int count = this.view.listView.getChildCount();
            if (this.view.adapter != null) {
                // Two extra slots before and after the visible rows
                ChapterInfo[] chapterArray = new ChapterInfo[count + 4];
                int listPosition = this.view.listView.getFirstVisiblePosition();
                // Example: with rows 10 to 14 visible (count 5), rows 8 and 9 go to slots 0 and 1,
                // rows 15 and 16 go to slots 7 and 8, and the loop below fills slots 2 to 6.
                for (int i = 1; i <= 2; i++) {
                    int beforePosition = listPosition - i;
                    if (beforePosition >= 0 && beforePosition < this.view.adapter.getCount()) {
                        chapterArray[2 - i] = this.view.adapter.getItem(beforePosition);
                    }
                    int afterPosition = (listPosition + count) - 1 + i;
                    if (afterPosition < this.view.adapter.getCount()) {
                        chapterArray[count + 1 + i] = this.view.adapter.getItem(afterPosition);
                    }
                }
                for (int i2 = 0; i2 < count; i2++) {
                    chapterArray[i2 + 2] = this.view.adapter.getItem(listPosition + i2);
                }
                this.view.adapter.prefetchPages(chapterArray);
            }
        }
    }
}
