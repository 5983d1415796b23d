package catalog;

/** One chapter row of the grouped catalog list: its index in the book and its title. */
public class ChapterChild {
    public int index;
    public String title;

    public ChapterChild(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
