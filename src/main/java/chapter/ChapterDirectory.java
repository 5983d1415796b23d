package chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's chapter directory as the reader uses it: the entries in reading order.
 */
public class ChapterDirectory {
    public String gid;
    public boolean optimize;
    public int version;
    public String lastCid;
    public final List<ChapterEntry> entries;

    /** entries may be null for a directory that starts empty. */
    public ChapterDirectory(String gid, boolean optimize, List<ChapterEntry> entries) {
        this.gid = gid;
        this.optimize = optimize;
        this.entries = entries != null ? entries : new ArrayList<ChapterEntry>();
    }

    public void addEntry(ChapterEntry entry) {
        entries.add(entry);
    }

    public int size() {
        return entries.size();
    }
}
