package app.novel.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and cursors without throwing; null is skipped.
 */
public final class Closeables {
    public static void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do on close
            }
        }
    }
}
