/*
 * Exposes one zip entry as an InputStream. The constructor borrows a reader from the archive's
 * pool, seeks it to the entry's data offset and gets a pooled or new decompressor, and every read
 * goes to that decompressor. Closing, or finalization, returns the reader and decompressor to
 * their pools, and the closed flag ensures that happens once.
 */
package app.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class ZipEntryStream extends InputStream {
    public final ZipArchive archive;
    public final Decompressor decompressor;
    public final ZipStreamReader reader;
    public boolean closed;

    public ZipEntryStream(ZipArchive archive, ZipEntry entry) throws IOException {
        this.archive = archive;

        reader = archive.obtainReader();
        try {
            reader.seekTo(entry.localOffset);

            decompressor = Decompressor.create(reader, entry);
        } catch (Throwable t) {
            closed = true;
            archive.releaseReader(reader);
            throw t;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (!closed) {
                closed = true;
                archive.releaseReader(reader);
                Decompressor.recycle(decompressor);
            }
        } finally {
            super.finalize();
        }
    }

    @Override
    public int available() {
        return decompressor.available();
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            archive.releaseReader(reader);
            Decompressor.recycle(decompressor);
        }
    }

    @Override
    public int read() throws IOException {
        return decompressor.readByte();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        Objects.requireNonNull(b);
        // Bad ranges throw; the (off + len) < 0 test catches int overflow, and a zero length
        // returns 0 without touching the decompressor.
        if (off < 0 || off > b.length || len < 0 || (off + len) > b.length
                || (off + len) < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return 0;
        }
        return decompressor.read(b, off, len);
    }
}
