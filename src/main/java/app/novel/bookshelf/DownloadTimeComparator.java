/*
 * Orders ShelfItem entries newest first by createTime. For example, 2000 sorts before 1000, and
 * equal times compare as 0. There is no null check, so a null item throws NullPointerException.
 */
package app.novel.bookshelf;

import java.util.Comparator;

import shelf.ShelfItem;

public class DownloadTimeComparator implements Comparator {


    @Override
    public int compare(Object limitFreeObj, Object compareLimitFreeObj) {
        ShelfItem limitFree = (ShelfItem) limitFreeObj;
        ShelfItem compareLimitFree = (ShelfItem) compareLimitFreeObj;
        long category = limitFree.createTime;
        long category2 = compareLimitFree.createTime;
        if (category > category2) {
            return -1;
        }
        if (category < category2) {
            return 1;
        }
        return 0;
    }

    public DownloadTimeComparator(NovelBookShelfManager manager) {}
}
