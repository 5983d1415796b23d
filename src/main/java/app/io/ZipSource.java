package app.io;

import java.io.IOException;
import java.io.InputStream;

/** The bytes of a zip archive; each stream it opens starts at the archive's first byte. */
public interface ZipSource {
    InputStream openStream() throws IOException;
}
