package chapter;

/**
 * A loaded chapter: its text and content, its JSON extras, the server's status and flag, and
 * what the server said about paying for it.
 */
public class ChapterInfo {
    public String cid;
    public String text;
    public String content;
    public String extraJson;
    /** The chapter's values from the server as JSON (cid, status_code, …). */
    public String values;
    public int statusCode;
    public int flag;
    public String chapterId;
    /** The chapter's title. */
    public String title;
    public ChapterExtra extra;
    /** "payload|signature" of the chapter's source. */
    public String sourceInfo;
    public String payInfo;
    public String rewardInfo;
    public String encryptInfo;
    public ChapterPrice price;
    /** Where the reader has laid it out: its index, the page shown, the shown page's text range and its pages. */
    public int index;
    public int pageIndex;
    public reader.model.PageRange range;
    public java.util.ArrayList<reader.core.book.PageBlock> pages = new java.util.ArrayList<>();
    /** Scroll offset into the chapter (px), read progress out of total, and whether it was read to the end. */
    public int offset;
    public int progress;
    public int total;
    public boolean finished;
    public reader.core.book.ChapterStatus status = reader.core.book.ChapterStatus.Empty;
    /** As a row of the scroll mode's list: its chapter (the same as index), the text position it starts at, its bitmap key, its offset into the chapter and the chapter's content height (px). */
    public int chapterIndex;
    public String textPosition;
    public app.reader.text.PageKey pageKey;
    public int pageOffset;
    public int contentHeight;

    /** Whether the page shown is the chapter's last laid-out page. */
    public boolean isLastPage() {
        return pageIndex >= pages.size() - 1;
    }
    /** For the ads: an ad may show with the chapter; its pay type (0 free); the banner is hidden on it; it takes no tail ad. */
    /** Free-form tags of the row, copied onto the extra rows (thanks, chapter-end comment) built from it. */
    public final ChapterTags tags = new ChapterTags();
    /** The chapter has a chapter-end comment row. */
    public boolean commentEnd;
    public boolean hasCommentEnd() { return commentEnd; }
    public ChapterInfo() {}
    /** The laid-out lines of the page this info stands for (an ad slot of the layout). */
    public java.util.ArrayList<readerkit.model.book.page.content.ChapterContent> contentList;

    public boolean available;
    public int payType;
    public boolean hidden;
    public boolean adDisabled;
    /** Its last page has room for the tail ad below the text, which ends at endOffset (px) on a page pageHeight px high. */
    public boolean hasTailSpace;
    public int endOffset;
    public int pageHeight;

    /** Whether the tail ad is drawn at this chapter's end. */
    public boolean hasTailAd() {
        return hasTailSpace && !adDisabled;
    }

    public ChapterInfo(String cid, String text, String content, String extraJson, int statusCode, int flag) {
        this.cid = cid;
        this.text = text;
        this.content = content;
        this.extraJson = extraJson;
        this.statusCode = statusCode;
        this.flag = flag;
    }

    /** Whether the chapter's pages are laid out and ready to show. */
    public boolean isLoaded() {
        return status == reader.core.book.ChapterStatus.Ready;
    }
}
