/*
 * Answers string-keyed queries from the host by reading state from the current ReaderController,
 * ReaderInfoHolder, ReaderPlaybackState, ToneManager and BookUtils, and hands back the result as
 * an Object. Primitive results such as the chapter index are autoboxed. The value string reaches
 * only the queries that take an argument. Like the command handler, it is a lazily created shared
 * instance that reset clears.
 */
package app.reader.bridge;

import novel.reader.sdk.core.controller.ReaderController;
import app.reader.voice.ReaderInfoHolder;
import app.reader.voice.ReaderPlaybackState;

import app.tts.tone.ToneManager;

import app.book.BookUtils;

import app.reader.catalog.ChapterCatalogs;
import app.tts.data.ChapterInfo;

public class QueryMessageHandler {

    public static QueryMessageHandler instance;

    public Object dispatchQuery(String key, String value) {
        // Stays null for unmatched keys and for both catalog queries when chapterCatalogs is null,
        // so callers must handle a null answer.
        Object ret = null;
        // A null key makes the string switch throw NullPointerException.
        switch (key) {
            case "READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP":
                ret = ReaderController.current().isWordInPageForJump();
                break;
            case "READER_GET_MSG_READ_BOOK_INFO":
                ret = ReaderInfoHolder.getInstance().getReadBookInfo();
                break;
            case "READER_GET_MSG_IS_WORD_IN_PAGE":
                ret = ReaderController.current().isWordInPage();
                break;
            case "READER_GET_MSG_TONE_TEXT":
                ret = ToneManager.getInstance().getToneText();
                break;
            case "READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME":
                ChapterInfo currentChapter = ReaderPlaybackState.getInstance().currentChapter;
                // Uses the same derivation as the chapter-sync command: a duration of 300 yields
                // 60, and no current chapter yields -1, both boxed as Integer.
                ret = currentChapter != null ? currentChapter.duration / 5 : -1;
                break;
            case "READER_GET_MSG_PAY_PREVIEW_CHAPTER":
                ReaderController controller = ReaderController.current();
                ChapterCatalogs catalogs = controller.chapterCatalogs;
                if (catalogs != null) {
                    // The preview chapter is looked up for the controller's current chapter index.
                    ret = catalogs.getPayPreviewChapter(controller.chapterIndex);
                }
                break;
            case "READER_GET_MSG_CURRENT_CHAPTER_INDEX":
                ret = ReaderController.current().chapterIndex;
                break;
            case "READER_GET_MSG_CURRENT_CHAPTER_CID":
                ret = ReaderController.current().getChapterCid();
                break;
            case "READER_GET_SPEED_SELECTED_INFO":
                ret = ReaderInfoHolder.getInstance().getSpeedSelectedInfo();
                break;
            case "READER_GET_TONE_SELECTED_INFO":
                ret = ReaderInfoHolder.getInstance().getToneSelectedInfo();
                break;
            case "READER_GET_MSG_IS_SAME_BOOK":
                ret = BookUtils.isSameBook();
                break;
            case "READER_GET_IS_VOICE_DATA":
                // The value is passed on as the query argument here and in the next two cases.
                ret = ReaderInfoHolder.getInstance().isVoiceData(value);
                break;
            case "READER_GET_LETTER_PROGRESS_INFO":
                ret = ReaderInfoHolder.getInstance().getLetterProgressInfo(value);
                break;
            case "READER_GET_HAS_NEXT_DATA":
                ret = ReaderController.current().hasNextData(value);
                break;
            case "READER_GET_MSG_CURRENT_CHAPTER_NAME":
                ret = ReaderController.current().getChapterName();
                break;
            case "READER_GET_MSG_CURRENT_CHAPTER_CATALOGS":
                ChapterCatalogs catalogs2 = ReaderController.current().chapterCatalogs;
                if (catalogs2 != null) {
                    ret = catalogs2.getCatalogs();
                }
                break;
            case "READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE":
                // Returns getTextBefore's result, the same value the store-position command saves
                // with the chapter index.
                ret = ReaderController.current().getTextBefore();
                break;
        }
        return ret;
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static QueryMessageHandler getInstance() {
        if (instance == null) {
            synchronized (QueryMessageHandler.class) {
                if (instance == null) {
                    instance = new QueryMessageHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Later getInstance calls build a new handler.
     */
    public void reset() {
        instance = null;
    }
}
