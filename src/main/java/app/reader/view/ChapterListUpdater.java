/*
 * Applies a newly loaded chapter list to a BookReader while holding that reader's lock. It
 * installs the list, may append a book-end thanks item, and may interleave chapter-end comment
 * items. It then refreshes the adapter and rebuilds the lookup from "chapterIndex:textPosition"
 * keys to list positions. If the user had just moved back one chapter, it moves the page
 * controller onto the preceding item. Ad visibility and read status are refreshed last, so both
 * see the final list.
 */
package app.reader.view;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.menu2.ReaderUtility;
import config.ReaderConfig;
import chapter.ChapterInfo;
import reader.core.book.ChapterStatus;
import app.reader.assets.AndroidLibrary;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ChapterListUpdater implements Runnable {
	public final CopyOnWriteArrayList chapters;
	/**
	 * When true, no chapter-end comment items are inserted, and the list stays as passed in apart
	 * from a possible thanks item.
	 */
	public final boolean withComments;
	public final BookReader owner;

	@Override
	public void run() {
		synchronized (BookReader.getLock(owner)) {
			BookReader.setChapters(owner, chapters);

			if (!TextUtils.isEmpty(ReaderConfig.getInstance().getThanksText())) {
				// A thanks item is appended only when the list has at least two entries, and it
				// copies the last entry's chapterIndex and tags.
				if (BookReader.getChapters(owner) != null && BookReader.getChapters(owner).size() > 1) {
					ChapterInfo lastChapter = (ChapterInfo) BookReader.getChapters(owner).get(BookReader.getChapters(owner).size() - 1);
					if (BookReader.needsTailThanks(owner, lastChapter)) {
						ChapterInfo thanksChapter = new ChapterInfo();
						thanksChapter.status = ChapterStatus.BOOK_TAIL_THANKS;
						thanksChapter.chapterIndex = lastChapter.chapterIndex;
						thanksChapter.tags.copyFrom(lastChapter.tags.value);
						BookReader.getChapters(owner).add(thanksChapter);
					}
				}
			}
			// Insert a chapter-end comment item after every chapter that has one
			if (ReaderUtility.isReaderReady() && !withComments && !ReaderUtility.isVoicePlaying() && !AutoScroll.scrolling && !AutoScroll.paused) {
				if (BookReader.getChapters(owner) != null && !BookReader.getChapters(owner).isEmpty()) {
					CopyOnWriteArrayList newChapters = new CopyOnWriteArrayList<>();
					for (ChapterInfo chapter : (CopyOnWriteArrayList<ChapterInfo>) BookReader.getChapters(owner)) {
						newChapters.add(chapter);
						if (chapter != null && chapter.hasCommentEnd()) {
							ChapterInfo commentChapter = new ChapterInfo();
							commentChapter.status = ChapterStatus.CHAPTER_END_COMMENT;
							commentChapter.chapterIndex = chapter.chapterIndex;
							commentChapter.textPosition = chapter.textPosition;
							commentChapter.tags.copyFrom(chapter.tags.value);
							newChapters.add(commentChapter);
						}
					}
					BookReader.setChapters(owner, newChapters);
				}
			}

			owner.notifyDataSetChanged();
			if (AutoScroll.scrolling) {
				AutoScroll.start(false);
			}
			// Keys join chapterIndex and textPosition, so chapter 12 at position 0 gives "12:0"; a
			// comment item copies both values, so it yields the same key as its chapter.
			if (BookReader.getChapterIndexMap(owner) != null) {
				BookReader.getChapterIndexMap(owner).clear();
				for (ChapterInfo chapter : (CopyOnWriteArrayList<ChapterInfo>) BookReader.getChapters(owner)) {
					int index = BookReader.getChapters(owner).indexOf(chapter);
					BookReader.getChapterIndexMap(owner).put(chapter.chapterIndex + ":" + chapter.textPosition, index);
				}
				String key = BookReader.getCurrentChapterId(owner) + ":" + BookReader.getCurrentSectionId(owner);
				if (BookReader.getChapters(owner) != null && BookReader.getChapterIndexMap(owner).get(key) != null) {
					int targetIndex = (int) BookReader.getChapterIndexMap(owner).get(key);
					// targetIndex must be at least 1, so targetIndex - 1 is at least 0.
					if (BookReader.getPageController(owner) != null && targetIndex >= 1) {
						// For example, if current chapter 5 maps to index 7, item 6 has
						// chapterIndex 4 and lastBackPosition is 4, the controller moves to index
						// 6.
						if (((ChapterInfo) BookReader.getChapters(owner).get(targetIndex - 1)).chapterIndex == BookReader.getCurrentChapterId(owner) - 1) {
							if (BookReader.getCurrentChapterId(owner) - 1 == ShiftPageViewController.lastBackPosition) {
								BookReader.getPageController(owner).updatePageCount(targetIndex - 1);
								ShiftPageViewController controller = BookReader.getPageController(owner);
								if (controller.listView != null) {
									Activity activity = ((AndroidLibrary) ZLibrary.Instance()).getActivity();
									if (activity != null) {
										activity.runOnUiThread(new ScrollToPositionRunnable(controller, targetIndex - 1));
									}
								}
								// Resetting to -1 makes this jump happen once for each recorded
								// back position.
								ShiftPageViewController.lastBackPosition = -1;
								ZLAndroidWidget widget = ShiftPageViewController.getReaderWidget();
								if (widget != null) {
									widget.M();
								}
								BookReader.showChapter(owner, (ChapterInfo) BookReader.getChapters(owner).get(targetIndex - 1));
							}
						}
					}
				}
			}
			if (BookReader.getPageController(owner) != null) {
				BookReader.getPageController(owner).updateAdVisibility();
			}
			BookReader.checkReadStatus(owner);
		}
	}

	public ChapterListUpdater(final BookReader bookReader,
                     final CopyOnWriteArrayList list,
                     boolean flag) {
		owner = bookReader;
		chapters = list;
		withComments = flag;
	}
}
