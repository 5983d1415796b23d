package app.reader.voice;

import app.tts.data.ChapterInfo;

/** What the host's text-to-speech reports of its playing: chapter, progress, word, and page-turn lock. */
public final class ReaderPlaybackState {
    private static ReaderPlaybackState instance;

    public ChapterInfo currentChapter;
    /** The current chapter's max progress (its duration / 5); -1 when none is set. */
    public int currentChapterIndex = -1;
    public boolean chapterLoaded;
    /** The progress and word index the host synced last. */
    public String speechProgress;
    public String wordIndex;
    /** Whether the pages may turn while listening, and when that was last changed. */
    public boolean pageTurnEnabled = true;
    public long lastTurnTime;

    public static synchronized ReaderPlaybackState getInstance() {
        if (instance == null) {
            instance = new ReaderPlaybackState();
        }
        return instance;
    }

    public void syncSpeechProgress(String progress) {
        this.speechProgress = progress;
    }

    public void syncWordIndex(String index) {
        this.wordIndex = index;
    }
}
