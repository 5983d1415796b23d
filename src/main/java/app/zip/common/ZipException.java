package app.zip.common;

import java.io.IOException;

/** A zip archive that can't be read as asked: a missing entry, an unsupported method, a short file. */
public class ZipException extends IOException {
    public ZipException(String message) {
        super(message);
    }
}
