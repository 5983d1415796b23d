package app.zip;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

import app.io.ZipSource;
import app.zip.common.ZipEntryMap;
import app.zip.common.ZipException;

/**
 * Zip file class.
 * It does not take whole zip file into memory,
 * but scans entries from the archive on demand.
 */
public final class ZipArchive {
    public final ZipSource source;
    /**
     * Readers given back through releaseReader are reused. Access is synchronized on the archive.
     */
    public final Queue<ZipStreamReader> readerPool = new LinkedList<ZipStreamReader>();
    /**
     * Insertion-ordered, keyed by entry name, filled as scanning proceeds.
     */
    public final LinkedHashMap<String, ZipEntry> entries = new ZipEntryMap(this);
    // Set once all entries have been scanned.
    public boolean closed;

    /**
     * Constructor.
     * 
     * @param source archive source
     */
    public ZipArchive(ZipSource source) {
        this.source = source;
    }

    /**
     * Obtain stream.
     */
    public synchronized ZipStreamReader obtainReader() throws IOException {
        // A pooled reader keeps its old position, so every caller seeks before reading.
        ZipStreamReader reader = readerPool.poll();
        return (reader != null) ? reader : new ZipStreamReader(source);
    }

    /**
     * Release stream.
     */
    public synchronized void releaseReader(ZipStreamReader reader) {
        readerPool.add(reader);
    }

    /**
     * Returns entry with the specified name.
     */
    public ZipEntry getEntry(String name) throws IOException {
        ZipEntry entry;
        // A hit skips rescanning. A miss after a full scan (closed) fails without reading the
        // file.
        if (!entries.isEmpty()) {
            entry = entries.get(name);
            if (entry != null) {
                return entry;
            }
            if (closed) {
                throw new ZipException("Entry " + name + " is not found");
            }
        }

        ZipStreamReader reader = obtainReader();
        // Each lookup scans from the start of the archive and stops at the requested entry.
        reader.seekTo(0);

        try {
            while (reader.available() > 0) {
                // Every local header passed on the way is added to the map, so later lookups for
                // earlier entries hit it.
                if (scanEntry(reader, name)) {
                    break;
                }
            }
            entry = entries.get(name);
        } finally {
            // The reader returns to the pool even when scanning throws.
            releaseReader(reader);
        }

        if (entry == null) {
            throw new ZipException("Entry " + name + " is not found");
        }
        return entry;
    }

    /**
     * Scans next entry from Zip file (without loading data).
     */
    public final boolean scanEntry(ZipStreamReader reader, String name) throws IOException {
        // Reads one record at the reader's position. Returns true only for a local header whose
        // name matches, ignoring case.
        ZipEntry entry = new ZipEntry();

        int signature = reader.readIntLE();
        entry.signature = signature;

        switch (signature) {
        case 101010256:
            // End of central directory record.
            reader.skip(16); // Skip disk numbers, entry counts, directory size and offset.
            reader.skip(reader.readShortLE()); // Skip archive comment.
            break;
        case 134695760:
            // Data descriptor.
            reader.readIntLE(); // Skip CRC.
            entry.compressedSize = reader.readIntLE();
            entry.size = reader.readIntLE();
            break;
        case 67324752:
            // Local header.
            reader.readShortLE(); // Skip version to extract.
            entry.flags = reader.readShortLE();
            entry.method = reader.readShortLE();
            reader.readShortLE(); // Skip last modify file time.
            reader.readShortLE(); // Skip last modify file date.

            reader.readIntLE(); // Skip CRC.
            entry.compressedSize = reader.readIntLE();
            entry.size = reader.readIntLE();

            // Stored entries use the uncompressed size as compressed size.
            if (entry.method == 0 && entry.compressedSize != entry.size) {
                entry.compressedSize = entry.size;
            }

            entry.nameLength = reader.readShortLE();
            entry.extraLength = reader.readShortLE();

            entry.name = reader.readString(entry.nameLength);

            reader.skip(entry.extraLength); // Skip extra field.
            break;
        case 33639248:
            // Central directory.
            reader.readIntLE(); // Skip version made by and version to extract.
            entry.flags = reader.readShortLE();
            entry.method = reader.readShortLE();
            reader.readShortLE(); // Skip last modify file time.
            reader.readShortLE(); // Skip last modify file date.

            reader.readIntLE(); // Skip CRC.
            entry.compressedSize = reader.readIntLE();
            entry.size = reader.readIntLE();

            // Stored entries use the uncompressed size as compressed size.
            if (entry.method == 0 && entry.compressedSize != entry.size) {
                entry.compressedSize = entry.size;
            }

            entry.nameLength = reader.readShortLE();
            entry.extraLength = reader.readShortLE();
            int commentLength = reader.readShortLE();
            reader.skip(12); // Skip disk number, file attributes and header offset.

            entry.name = reader.readString(entry.nameLength);

            reader.skip(entry.extraLength); // Skip extra field.
            reader.skip(commentLength); // Skip file comment.
            break;
        default:
            break;
        }

        // For a local header, this is the position right after the header, where the entry's data
        // starts.
        entry.localOffset = reader.position;

        // Only local headers go on to the map. An unknown signature consumes just its 4 bytes, so
        // scanning resumes 4 bytes later.
        if (entry.signature != 67324752) {
            return false;
        }

        // Add entry to map.
        if (entry.name != null) {
            entries.put(entry.name, entry);
            // Stop when the requested entry is found.
            if (entry.name.equalsIgnoreCase(name)) {
                // Returns before the data is skipped, leaving the reader at the start of the
                // entry's data.
                return true;
            }
        }

        // Skip compressed data.
        if ((entry.flags & (1 << 3)) != 0) {
            Decompressor decompressor = Decompressor.create(reader, entry);
            int count = 0;
            while (true) {
                // A null buffer counts bytes in 2048-byte steps without storing them.
                int read = decompressor.read(null, 0, 2048);
                if (read <= 0) {
                    break;
                }
                count += read;
            }
            // size becomes the inflated length actually counted.
            entry.size = count;
            Decompressor.recycle(decompressor);
        } else {
            // Without bit 3, the header's compressed size tells how far to jump.
            reader.skip(entry.compressedSize);
        }
        return false;
    }

    /**
     * Returns collection of all entries.
     */
    public Collection<ZipEntry> getEntries() {
        if (!closed) {
            try {
                // Set before scanning, so a failed scan is not retried and the map keeps whatever
                // was found.
                closed = true;
                ZipStreamReader reader = obtainReader();
                reader.seekTo(0);

                // Scan entries.
                entries.clear();

                try {
                    while (reader.available() > 0) {
                        scanEntry(reader, null);
                    }
                } finally {
                    releaseReader(reader);
                }
            } catch (IOException e) {
                // Ignore.
            }
        }
        // A live view of the map, not a copy.
        return entries.values();
    }
}
