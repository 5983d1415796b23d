/*
 * Orders TimedItem entries newest first by the later of createTime and updateTime. For example, an
 * item created at 100 and updated at 900 sorts before one created at 500. A null item throws
 * NullPointerException.
 */
package app.novel.bookshelf;

import java.util.Comparator;

import app.novel.data.TimedItem;

public class RecentTimeComparator implements Comparator {
    @Override
    public int compare(Object limitFreeObj, Object compareLimitFreeObj) {
        TimedItem limitFree = (TimedItem) limitFreeObj;
        TimedItem compareLimitFree = (TimedItem) compareLimitFreeObj;
        long recentTime = Math.max(limitFree.createTime, limitFree.updateTime);
        long recentTime2 = Math.max(compareLimitFree.createTime, compareLimitFree.updateTime);
        return recentTime > recentTime2 ? -1 : recentTime < recentTime2 ? 1 : 0;
    }

    public RecentTimeComparator(NovelBookShelfManager manager) {}
}
