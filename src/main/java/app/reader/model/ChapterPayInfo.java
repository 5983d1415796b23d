package app.reader.model;

import app.reader.sdk.PayStatus;

/** What the pay page of one chapter shows: the chapter and its pay state. */
public class ChapterPayInfo {
    public final int chapterIndex;
    public PayStatus payStatus = PayStatus.STATUS_NOT_PAY;
    /** The chapter was bought. */
    public boolean purchased;

    public ChapterPayInfo(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
