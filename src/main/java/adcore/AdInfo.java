package adcore;

/**
 * An ad slot that the server places in a book: its name and source, its value, the position it
 * stands at, its type (e.g. "chapter") with the interval of positions between two showings, and
 * the raw ad info.
 */
public class AdInfo {
    public String name;
    public String source;
    public String value;
    public int position;
    public String type;
    public int interval;
    public String adId;
    public String info;

    public String getAdName() {
        return name;
    }
}
