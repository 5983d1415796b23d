package com.baidu.searchbox.novelinterface.info;

/**
 * What the novel SDK tells the app about the book being read: passed to NovelTraceDelegate when
 * the reader opens and closes.
 */
public class NovelInfo {
    private String novelId;
    private String novelName;
    private String chapterName;
    /** Reading time in seconds. */
    private long readerDuration;
    /** The reader's extra parameters for the host (e.g. its ad params). */
    private java.util.Map<String, String> extInfo;

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getReaderDuration() {
        return readerDuration;
    }

    public void setReaderDuration(long readerDuration) {
        this.readerDuration = readerDuration;
    }

    public java.util.Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(java.util.Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
