/*
 * Holds the result of comparing a book's stored chapter catalog with a new one. Added and updated
 * chapters are kept by cid with their content offsets, and deleted chapters are kept as cids.
 * Every changed chapter also goes into mergedRanges, a list of contiguous byte ranges. addChapter
 * extends the last range when the chapter starts right after it and otherwise opens a new range,
 * so ranges merge only when chapters arrive in ascending offset order.
 */
package app.novel.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import model.CatalogItem;

public class ChapterDiffInfo {
    public LinkedHashMap<String, IntPair> addedChapters = new LinkedHashMap<>();
    public LinkedHashMap<String, IntPair> updatedChapters = new LinkedHashMap<>();
    public ArrayList<String> deletedChapterIds = new ArrayList<>();
    public LinkedList<CidRange> mergedRanges = new LinkedList<>();

    public final void addChapter(CatalogItem chapter) {
        // 尝试将当前章节合并到最后一个范围中
        if (!mergedRanges.isEmpty()) {
            CidRange lastRange = mergedRanges.getLast();
            // Example: the last range ends at 999 and the chapter starts at 1000, so the chapter's
            // cid joins that range and the range end becomes the chapter's end offset. If the
            // chapter started at 1001 instead, a new range would be opened.
            if (lastRange.end + 1 == chapter.getContentOffsetStart()) {
                String cid = chapter.getCid();
                int start = chapter.getContentOffsetStart();
                int end = chapter.getContentOffsetEnd();

                // 添加到当前范围
                lastRange.cidList.add(cid);
                lastRange.end = end;
                return; // 成功合并后直接返回
            }
        }

        // 如果不能合并，则开启新范围
        startNewRange(chapter);
    }

    /**
     * Each new range starts with exactly one cid and spans that chapter's own start and end
     * offsets.
     */
    public final void startNewRange(CatalogItem chapter) {
        // 创建新的 cidRange
        ArrayList<String> cidList = new ArrayList<>();
        cidList.add(chapter.getCid());
        CidRange newRange = new CidRange(
                cidList,
                chapter.getContentOffsetStart(),
                chapter.getContentOffsetEnd()
        );

        // 将新范围添加到 mergedRanges
        mergedRanges.add(newRange);
    }

}
