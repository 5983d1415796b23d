package reader;

import android.app.Activity;

import org.geometerplus.android.fbreader.FBReader;

import app.lifecycle.ActivityTracker;

/** The reader screen in use. */
public final class ReaderSession {
    private ReaderSession() {
    }

    /** Closes the reader when it is the screen on top. */
    public static void finish() {
        Activity top = ActivityTracker.getTopActivity();
        if (top instanceof FBReader) {
            top.finish();
        }
    }
}
