package novelsdk.core.lib.data.catalog;

/**
 * One chapter of a stored book record (bookdriectory.pb). Text fields hold a String or, straight
 * after reading, a proto.LazyString.
 */
public class ChapterRecord {
    public Object cid = "";
    public Object title = "";
    public int offsetStart;
    public int offsetEnd;
    public Object free = "";
    public long updateTime;
    public int purchase;
    public Object encrypt = "";
    public Object url = "";
    public Object datapath = "";
    public int number;

    public String getCid() {
        return BookRecord.text(cid);
    }
}
