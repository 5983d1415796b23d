package app.novel.tracker;

import app.novel.shelf.StatsLogger;

/** The listening session's stats. */
public class VoiceTracker {
    /** The session was closed. */
    public static void onClose() {
        StatsLogger.send("tts_voice", "type", "close");
    }
}
