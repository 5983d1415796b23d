package reader.model;

import chapter.ChapterInfo;

/** What turns the reader's pages: it knows the chapter now shown. */
public interface PageController {
    ChapterInfo getCurrentChapter();
}
