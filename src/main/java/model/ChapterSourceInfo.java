/*
 * A catalog entry that also carries a numeric gid. The constructor takes title before source but
 * passes them to the parent in its (source, title) order, and toString reports title, source and
 * gid.
 */
package model;

public class ChapterSourceInfo extends CatalogItem {

    public long gid;

    public ChapterSourceInfo(long gid, String title, String source) {
        super(source, title);
        this.gid = gid;
    }

    public void setSourceAlias(String alias) {

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChapterSourceInfo:[");
        sb.append("Title=").append(getTitle());
        sb.append(", Source=").append(getSource());
        sb.append(", Gid=").append(gid);
        sb.append("]");
        return sb.toString();
    }

}
