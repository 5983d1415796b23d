/*
 * Orders OnlineBookInfo entries newest first by the later of recentTime and updateTime. A null
 * entry counts as time 0, so it sorts after any entry with a positive time.
 */
package app.novel.bookshelf;

import java.util.Comparator;

import model.OnlineBookInfo;

public final class BookTimeComparator implements Comparator {
    @Override
    public int compare(Object limitFreeObj, Object compareLimitFreeObj) {
        OnlineBookInfo onlineBookInfo = (OnlineBookInfo) limitFreeObj;
        OnlineBookInfo otherBookInfo = (OnlineBookInfo) compareLimitFreeObj;
        long recentTime = Long.valueOf(0);
        if (onlineBookInfo != null) {
            recentTime = Long.valueOf(Math.max(onlineBookInfo.recentTime, onlineBookInfo.updateTime));
        }
        long recentTime2 = Long.valueOf(0);
        if (otherBookInfo != null) {
            recentTime2 = Long.valueOf(Math.max(otherBookInfo.recentTime, otherBookInfo.updateTime));
        }
        // For example, times 500 and 300 return -1, which puts the 500 entry first. Equal times
        // return 0.
        return recentTime > recentTime2 ? -1 : recentTime < recentTime2 ? 1 : 0;
    }
}
