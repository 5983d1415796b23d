/*
 * Index of chapters kept in insertion order, with lookups by start offset, by name, or by a key
 * whose last underscore-separated part is an offset. Every method except indexOfKey synchronizes
 * on the instance, so one index can be shared across threads.
 */
package app.novel.ads;

import android.text.TextUtils;

import java.util.ArrayList;

public class ChapterIndex {

    public ArrayList<ChapterInfo> entries;

    public ChapterIndex() {
        this.entries = new ArrayList<ChapterInfo>(200);
    }

    /**
     * Binary search on start, so it only works if entries were added in ascending start order. A
     * null entry at a probed position ends the search with -1.
     */
    public synchronized int indexOfStart(int offset) {
        int min = 0;
        int max = size() - 1;
        while (min <= max) {
            int mid = (min + max) / 2;
            ChapterInfo chapterInfo = getEntry(mid);
            if (chapterInfo == null) {
                return -1;
            }
            int start = chapterInfo.start;
            if (start == offset) {
                return mid;
            } else if (offset < start) {
                max = mid - 1;
            } else {
                // offset > chapterInfo.start
                min = mid + 1;
            }
        }

        return -1;
    }

    /**
     * Linear scan that compares names after trimming both sides. A null name never matches.
     */
    public synchronized int indexOfName(String name) {
        int size = size();
        for (int i = 0; i < size; ++i) {
            ChapterInfo chapterInfo = entries.get(i);
            if (chapterInfo != null) {
                String nameTrim = (!TextUtils.isEmpty(name) ? name.trim() : name);
                if (chapterInfo.name.trim().equals(nameTrim)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * For example, "book_1024" splits into ["book", "1024"] and looks up start 1024. A key with no
     * underscore, or a last part that is not an integer, gives -1.
     */
    public int indexOfKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        } else {
            String[] keys = key.split("_");
            if (keys != null && keys.length > 1) {
                String value = keys[keys.length - 1];
                try {
                    int offset = Integer.parseInt(value);
                    return indexOfStart(offset);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return -1;
        }
    }

    public synchronized void clear() {
        if (this.entries != null) {
            this.entries.clear();
        }
    }


    public synchronized void addEntry(ChapterInfo chapterInfo) {
        entries.add(chapterInfo);
    }

    public synchronized int size() {
        return entries.size();
    }

    /**
     * Returns null instead of throwing when pos is out of range.
     */
    public synchronized ChapterInfo getEntry(int pos) {
        int size = size();
        if (pos < 0 || pos >= size) {
            return null;
        }
        return entries.get(pos);
    }
}
