package reader.catalog;

import java.util.HashMap;
import java.util.Map;

import reader.core.chapter.LoadState;

/** The open book's data: its catalog, the lite reader's catalog and each chapter's load state. */
public class ReaderData {
    public Catalog catalog;
    public Catalog liteCatalog;
    /** The last page waits until the host can show its command. */
    public boolean pendingLastPage;
    /** Whether the last page is showing. */
    public boolean shown;
    private final Map<Integer, LoadState> chapterStates = new HashMap<>();
    /** What each chapter's pay page shows, and how buying it last ended, by chapter index. */
    public final Map<Integer, app.reader.model.ChapterPayInfo> payInfos = new HashMap<>();
    public final Map<Integer, app.reader.chapter.PayResult> payResults = new HashMap<>();

    /** A text position inside a chapter as the scroll mode keys it: "paragraph_element_char". */
    public static String positionString(int paragraph, int element, int charIndex) {
        return paragraph + "_" + element + "_" + charIndex;
    }

    public app.reader.model.ChapterPayInfo getPayInfo(int chapterIndex) {
        return payInfos.get(chapterIndex);
    }

    public app.reader.chapter.PayResult getPayResult(int chapterIndex) {
        return payResults.get(chapterIndex);
    }

    public LoadState getChapterStatus(int index) {
        LoadState state = chapterStates.get(index);
        return state == null ? LoadState.NONE : state;
    }

    /** The catalog entry at index (catalog.getChapter), or null. */
    public model.CatalogItem getItem(int index) {
        return catalog == null ? null : catalog.getChapter(index);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setChapterStatus(int index, LoadState state) {
        chapterStates.put(index, state);
    }
}
