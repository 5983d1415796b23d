package app.zip;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import org.amse.ys.zip.DeflatingDecompressor;

import app.zip.common.ZipException;

/**
 * Base class for decompressors.
 */
public abstract class Decompressor {
    /**
     * Shared by all archives. Every access locks on the queue itself.
     */
    public static Queue<DeflatingDecompressor> pool = new LinkedList<DeflatingDecompressor>();

    /**
     * Creates a new decompressor for the given entry.
     */
    public static Decompressor create(ZipStreamReader reader, ZipEntry entry) throws ZipException {
        // Choose decompressor depending on compression method.
        switch (entry.method) {
        // A pooled decompressor has f called with the new reader and entry before it is handed
        // out.
        case 8:
            // Deflated: try to retrieve decompressor from the cache.
            synchronized (pool) {
                if (!pool.isEmpty()) {
                    DeflatingDecompressor decompressor = pool.poll();
                    decompressor.f(reader, entry);
                    return decompressor;
                }
            }
            // Create new decompressor.
            return new DeflatingDecompressor(reader, entry);
        case 0:
            // Stored.
            return new StoredDecompressor(reader, entry);
        default:
            // Any method other than 0 or 8 is rejected before any entry data is read.
            throw new ZipException("Unsupported method of compression");
        }
    }

    /**
     * Adds the decompressor to the cache.
     */
    public static void recycle(Decompressor d) {
        // Only deflating decompressors are cached.
        if (d instanceof DeflatingDecompressor) {
            // Only deflating instances are queued. After recycling, the caller must not use d,
            // because a later create may hand it to another stream.
            synchronized (pool) {
                pool.add((DeflatingDecompressor)d);
            }
        }
    }

    /**
     * Returns approximate number of bytes available for reading.
     */
    public abstract int available();

    /**
     * Attempts to read the byte.
     */
    public abstract int readByte() throws IOException;

    /**
     * Reads data.
     */
    public abstract int read(byte[] b, int off, int len) throws IOException;
}
