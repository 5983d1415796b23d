package app.zip;

import java.io.IOException;

/**
 * Decompressor for stored (uncompressed) entries.
 */
public class StoredDecompressor extends Decompressor {
    public final ZipEntry entry;
    public final ZipStreamReader reader;
    public int bytesRead;

    /**
     * Creates a new decompressor for the given entry.
     */
    public StoredDecompressor(ZipStreamReader reader, ZipEntry entry) {
        this.entry = entry;
        this.reader = reader;
    }

    /**
     * Returns approximate number of bytes available for reading.
     */
    @Override
    public int available() {
        return entry.size - bytesRead;
    }

    /**
     * Attempts to read the byte.
     */
    @Override
    public int readByte() throws IOException {
        // Reads stop at compressedSize. ZipArchive sets that equal to size for stored entries.
        if (bytesRead < entry.compressedSize) {
            bytesRead++;
            return reader.read();
        }
        return -1;
    }

    /**
     * Reads data.
     */
    @Override
    public int read(byte[] b, int off, int length) throws IOException {
        int len = 0;
        while (len < length) {
            int ch;
            if (bytesRead < entry.compressedSize) {
                bytesRead++;
                ch = reader.read();
            } else {
                ch = -1;
            }
            if (ch == -1) {
                break;
            }
            // A null b counts bytes without storing them. ZipArchive uses this to measure entries.
            if (b != null) {
                b[off + len] = (byte)ch;
            }
            len++;
        }
        // Returns -1 when nothing was left. Otherwise returns the count read, which may fall short
        // of length.
        return len > 0 ? len : -1;
    }
}
