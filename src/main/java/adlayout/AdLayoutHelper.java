package adlayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.reader.menu2.ReaderUtility;
import chapter.ChapterInfo;
import model.CatalogItem;
import page.ReaderPage;
import readerkit.model.book.page.content.ChapterContent;

/** The ad slots of a chapter's layout: each page of the chapter is one slot, holding that page's lines. */
public final class AdLayoutHelper {
    private AdLayoutHelper() {
    }

    /** One ChapterInfo per page of the chapter's cached text (ChapterLoadTask's file); null when the text is not loaded. */
    public static List<ChapterInfo> getChapterInfos(ReaderPage page, int chapterIndex) throws IOException {
        reader.catalog.Catalog catalog = ReaderUtility.getCatalog();
        CatalogItem item = catalog == null ? null : catalog.getChapter(chapterIndex);
        if (item == null || item.contentPath == null || !new File(item.contentPath).isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(new File(item.contentPath).toPath()), StandardCharsets.UTF_8);
        List<ChapterInfo> slots = new ArrayList<>();
        for (List<ChapterContent> lines : page.layout(text)) {
            ChapterInfo slot = new ChapterInfo();
            slot.cid = item.cid;
            slot.chapterIndex = chapterIndex;
            slot.pageIndex = slots.size();
            slot.contentList = new ArrayList<>(lines);
            slots.add(slot);
        }
        return slots;
    }

    public static int getStartIndex(List<ChapterContent> lines) {
        return lines.get(0).start;
    }

    public static int getEndIndex(List<ChapterContent> lines) {
        return lines.get(lines.size() - 1).end;
    }
}
