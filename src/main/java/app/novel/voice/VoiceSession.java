package app.novel.voice;

import app.novel.history.ReadHistory;
import app.novel.voice.player.PlayState;
import app.novel.voice.player.view.VoicePlayerView;
import app.reader.menu2.ReaderUtility;
import novelsdk.core.lib.reader.ConnectionState;

/** The listening session: the book and chapter being spoken, the player view and its state. */
public class VoiceSession {
    private static VoiceSession instance;
    /** The book and chapter being spoken; null before the first chapter is handed over. */
    public ConnectionState state;
    public VoicePlayerView playerView;
    public PlayState playState = PlayState.STOP;
    /** Whether the reader has a chapter after and before the one spoken. */
    public boolean hasNext;
    public boolean hasPrevious;

    public static synchronized VoiceSession getInstance() {
        if (instance == null) {
            instance = new VoiceSession();
        }
        return instance;
    }

    public boolean isPlaying() {
        return playState == PlayState.PLAYING;
    }

    public boolean isActive() {
        return state != null;
    }

    /** The reader is open (its page shows what is spoken). */
    public boolean isOnReadingPage() {
        return ReaderUtility.getFBReader() != null;
    }

    public String getChapterKey() {
        return state == null ? null : state.chapterKey;
    }

    public int getChapterIndex() {
        return state == null ? -1 : state.chapterIndex;
    }

    public String getChapterId() {
        return state == null ? null : state.chapterId;
    }

    public String getTitle() {
        return state == null ? null : state.chapterTitle;
    }

    /** The part of the chapter being spoken (its page). */
    public int getPosition() {
        return state == null ? 0 : state.position;
    }

    /** 1 while the reader shows the chapter's pay preview, else 0. */
    public int getPayState() {
        return VoiceController.getInstance().getPayPreview() != null ? 1 : 0;
    }

    /** The session kept when listening was closed last, or null. */
    public ConnectionState loadLastState() {
        return ReadHistory.load();
    }
}
