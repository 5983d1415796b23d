package app.reader.catalog;

/** The open book's catalog as the listening session sees it: its size and the stored reading position. */
public class ChapterCatalogs {
    public int chapterCount;
    /** The stored position: chapter index and the size of the text before it. */
    public int storedChapterIndex = -1;
    public String storedTextBefore;

    /** The pay preview shows over the chapter at index (the chapter being read). */
    public boolean getPayPreviewChapter(int index) {
        org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget widget = app.reader.menu2.ReaderUtility.getReaderWidget();
        app.reader.menu2.PayPreviewController preview = widget == null ? null : widget.getPayPreviewController();
        return preview != null && preview.isShowing() && index == novel.reader.sdk.core.controller.ReaderController.current().chapterIndex;
    }

    /** The open book's catalog. */
    public reader.catalog.Catalog getCatalogs() { return app.reader.menu2.ReaderUtility.getCatalog(); }

    public void storePosition(int chapterIndex, String textBefore) {
        this.storedChapterIndex = chapterIndex;
        this.storedTextBefore = textBefore;
    }
}
