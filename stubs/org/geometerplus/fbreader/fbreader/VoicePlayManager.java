// Stands for the reading engine's read-aloud manager (org.geometerplus.fbreader.fbreader.VoicePlayManager):
// it keeps the play state and mode of the listening session that the host's TTS drives, and the
// chapter being read aloud.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.assets.AndroidLibrary;
import novelsdk.core.lib.reader.ConnectionState;
import java.util.ArrayList;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import app.reader.bridge.NovelMessageSender;
import app.reader.menu2.ReaderUtility;
import app.reader.voice.ReaderPlaybackState;
import app.tts.data.ChapterInfo;
import app.tts.data.ContentItem;
import app.tts.data.TextRange;
import novel.reader.sdk.core.controller.ReaderController;

/** The listening session's state: playing, paused or stopped, its mode and auto-play flag. */
public class VoicePlayManager {
    /** Play states. */
    public enum c { PLAYING, PAUSE, STOP }

    /** What the session reads. */
    public enum PlayMode { NORMAL_READER, VOICE_READER }

    /** When the current playing began (System.currentTimeMillis), 0 when not playing. */
    public static long I;

    private static VoicePlayManager instance;

    public c state = c.STOP;
    /** The book and chapter being read aloud. */
    public ConnectionState book;
    public int chapterIndex;
    /** Whether the built-in (old) voice reads instead of the host's. */
    public boolean oldVoice;
    public PlayMode playMode = PlayMode.NORMAL_READER;
    public boolean autoPlay;

    /** The current play state. */
    public c g0() {
        return state;
    }

    public c getPlayState() {
        return g0();
    }

    public void setPlayMode(PlayMode mode) {
        this.playMode = mode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** A chapter asked for (next, previous, by index) is handed to the host once the reader shows it. */
    public boolean pendingChapter;

    /** Starts (or resumes) playing: the host's text-to-speech gets the chapter shown from the page shown. */
    public void f() {
        if (state != c.PLAYING) {
            state = c.PLAYING;
            I = System.currentTimeMillis();
            FBReader reader = reader();
            if (reader != null) {
                sendChapter(reader.I0().getPageIndex());
            }
        }
    }

    /** Stops playing and ends the session: the host is told to leave listening. */
    public void D() {
        state = c.STOP;
        I = 0;
        pendingChapter = false;
        NovelMessageSender.getInstance().sendExitVoice();
    }

    private static FBReader reader() {
        return ZLibrary.Instance() instanceof AndroidLibrary ? ((AndroidLibrary) ZLibrary.Instance()).getFBReader() : null;
    }

    /** Hands the chapter shown to the host's text-to-speech (app.tts.data JSON), one content item per page from page from on. */
    private void sendChapter(int from) {
        FBReader reader = reader();
        if (reader == null) {
            return;
        }
        ZLAndroidWidget widget = reader.I0();
        ReaderController controller = ReaderController.current();
        ConnectionState shown = ReaderUtility.getReaderPresenter();
        ChapterInfo info = new ChapterInfo();
        info.id = controller.getChapterCid();
        info.title = controller.getChapterName();
        info.index = chapterIndex = controller.chapterIndex;
        info.category = "text";
        info.content = new ArrayList<>();
        for (int page = Math.max(0, from); page < widget.getPageCount(); page++) {
            ContentItem item = new ContentItem();
            item.index = page;
            item.type = "text";
            item.data = widget.getPageText(page);
            item.hasTextPos = true;
            item.textPos = new TextRange();
            item.textPos.bookId = shown != null ? shown.gid : null;
            item.textPos.chapterId = info.id;
            item.textPos.sectionId = page;
            item.textPos.rangeLength = item.data.length();
            info.content.add(item);
            info.context.letterCount += item.data.length();
        }
        info.context.paragraphCount = info.content.size();
        pendingChapter = false;
        NovelMessageSender.getInstance().sendStartVoiceToTts(info.toJson());
    }

    /** The reader shows a new chapter: one asked for is handed over from its start. */
    public void onChapterShown() {
        if (pendingChapter && state == c.PLAYING) {
            sendChapter(0);
        }
    }

    /** The listening session of the reader. */
    public static synchronized VoicePlayManager getInstance() {
        if (instance == null) {
            instance = new VoicePlayManager();
        }
        return instance;
    }

    /** Starts reading the given book aloud. */
    public void typeStartVoice(ConnectionState book) {
        this.book = book;
        if (book.chapterIndex >= 0 && book.chapterIndex != ReaderController.current().chapterIndex) {
            startChapterIndex(book.chapterIndex);
        } else {
            state = c.STOP;
            f();
        }
    }

    /** Ends the session and forgets the book. */
    public void releaseAll() {
        D();
        book = null;
    }

    /** The host reports the play state by its name (PLAYING, PAUSE, STOP). */
    public void playStatusChanged(String status) {
        for (c value : c.values()) {
            if (value.name().equalsIgnoreCase(status)) {
                state = value;
            }
        }
    }

    public void playNext() {
        startChapterIndex(chapterIndex + 1);
    }

    public void playPrevious() {
        if (chapterIndex > 0) {
            startChapterIndex(chapterIndex - 1);
        }
    }

    /** Plays chapter index: the reader opens it (or it is the one shown) and it is handed over from its start. */
    public void startChapterIndex(int index) {
        reader.catalog.Catalog catalog = ReaderUtility.getCatalog();
        if (catalog == null || index < 0 || index >= catalog.chapters.size()) {
            return;
        }
        chapterIndex = index;
        if (state != c.PLAYING) {
            state = c.PLAYING;
            I = System.currentTimeMillis();
        }
        pendingChapter = true;
        if (index == ReaderController.current().chapterIndex) {
            sendChapter(0);
        } else {
            ReaderController.current().openChapter(catalog.chapters.get(index).cid);
        }
    }

    /** Reads on with the built-in voice. */
    public void startOldVoice() {
        oldVoice = true;
        f();
    }

    /** Closes the toolbar menu so the page being read shows. */
    public void hideMainMenuView() {
        if (ZLibrary.Instance() instanceof AndroidLibrary) {
            org.geometerplus.android.fbreader.FBReader reader = ((AndroidLibrary) ZLibrary.Instance()).getFBReader();
            if (reader != null) {
                reader.ra();
            }
        }
    }

    /** Shows the page at the position being read. */
    public void gotoPosition() {
        if (ZLibrary.Instance() instanceof AndroidLibrary) {
            org.geometerplus.android.fbreader.FBReader reader = ((AndroidLibrary) ZLibrary.Instance()).getFBReader();
            if (reader != null) {
                // The page being read aloud shows, while its chapter does.
                String page = ReaderPlaybackState.getInstance().speechProgress;
                if (page != null && ReaderController.current().chapterIndex == chapterIndex) {
                    reader.I0().showPage(Integer.parseInt(page));
                }
                reader.Ha();
            }
        }
    }
}
