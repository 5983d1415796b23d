/*
 * Defers a single call on the given FBReader until the runnable is run, and does nothing if the
 * reader reference is null.
 */
package app.reader.view;

import org.geometerplus.android.fbreader.FBReader;

public final class ReaderCallbackRunnable implements Runnable {
    public final FBReader reader;

    public ReaderCallbackRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        FBReader reader = this.reader;
        if (reader != null) {
            reader.f0();
        }

    }
}
