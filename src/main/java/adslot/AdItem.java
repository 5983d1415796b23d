package adslot;

/** The ad of a reader page, as built from the answer for the book and chapter. */
public class AdItem {
    public AdItemInfo info;
    public String novelId;
    public String chapterId;
}
