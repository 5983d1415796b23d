package app.novel.request;

/**
 * Plain holder for one shelf entry; strings start empty and numeric fields start at -1, so an
 * unset value differs from 0, and the two getters return their fields as they are.
 */
public class ShelfEntryInfo {
    public String bookName = "";
    public String author = "";
    public String coverUrl = "";
    public String lastChapterName = "";
    public String lastChapterUrl = "";
    public String chapterTitle = "";
    public String chapterId = "";
    public long updateTime = -1;
    public long addTime = -1;
    public int status = -1;
    public String desc = "";

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getDesc() {
        return desc;
    }
}
