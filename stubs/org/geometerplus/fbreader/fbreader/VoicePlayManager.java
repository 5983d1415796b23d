// Stands for the reading engine's read-aloud manager (org.geometerplus.fbreader.fbreader.VoicePlayManager):
// it keeps the play state and mode of the listening session that the host's TTS drives, and the
// chapter being read aloud.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.assets.AndroidLibrary;
import novelsdk.core.lib.reader.ConnectionState;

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

    /** Starts (or resumes) playing. */
    public void f() {
        if (state != c.PLAYING) {
            state = c.PLAYING;
            I = System.currentTimeMillis();
        }
    }

    /** Stops playing and ends the session. */
    public void D() {
        state = c.STOP;
        I = 0;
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
        f();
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

    public void startChapterIndex(int index) {
        chapterIndex = index;
        f();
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
                reader.Ha();
            }
        }
    }
}
