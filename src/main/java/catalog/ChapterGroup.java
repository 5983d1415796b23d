package catalog;

import java.util.ArrayList;
import java.util.List;

/** A group of the catalog list (a range of chapters) with the chapters loaded for it. */
public class ChapterGroup {
    public String title;
    public List<ChapterChild> children = new ArrayList<>();

    public ChapterGroup(String title) {
        this.title = title;
    }
}
