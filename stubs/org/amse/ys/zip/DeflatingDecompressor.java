// Stand-in for FBReader's org.amse.ys.zip.DeflatingDecompressor, which inflates through a native
// library that is not available here. This one inflates with java.util.zip.Inflater (raw deflate).
// Written from its callers in app.zip: the constructor, f(reader, entry) to reuse a pooled one,
// and Decompressor's available/readByte/read (read with a null buffer only counts bytes).
package org.amse.ys.zip;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import app.zip.Decompressor;
import app.zip.ZipEntry;
import app.zip.ZipStreamReader;
import app.zip.common.ZipException;

public class DeflatingDecompressor extends Decompressor {
    private final Inflater inflater = new Inflater(true);
    private final byte[] input = new byte[2048];
    private byte[] scratch = new byte[2048];
    private ZipStreamReader reader;
    private ZipEntry entry;
    /** Compressed bytes still to feed; -1 when the header doesn't know (flag bit 3). */
    private int compressedLeft;
    private int produced;

    public DeflatingDecompressor(ZipStreamReader reader, ZipEntry entry) {
        f(reader, entry);
    }

    /** Starts over on another entry. */
    public void f(ZipStreamReader reader, ZipEntry entry) {
        this.reader = reader;
        this.entry = entry;
        inflater.reset();
        produced = 0;
        compressedLeft = (entry.flags & 8) != 0 ? -1 : entry.compressedSize;
    }

    @Override
    public int available() {
        return inflater.finished() ? 0 : Math.max(entry.size - produced, 1);
    }

    @Override
    public int readByte() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            if (scratch.length < len) {
                scratch = new byte[len];
            }
            b = scratch;
            off = 0;
        }
        int n = 0;
        try {
            while (n < len && !inflater.finished()) {
                if (inflater.needsInput()) {
                    int count;
                    if (compressedLeft < 0) {
                        // The end is known only when the inflater finishes: feed one byte at a
                        // time so the reader stops right after the entry's data.
                        int c = reader.read();
                        count = c < 0 ? -1 : 1;
                        input[0] = (byte) c;
                    } else {
                        count = compressedLeft == 0 ? -1
                                : reader.read(input, 0, Math.min(input.length, compressedLeft));
                        if (count > 0) {
                            compressedLeft -= count;
                        }
                    }
                    if (count <= 0) {
                        break;
                    }
                    inflater.setInput(input, 0, count);
                }
                int k = inflater.inflate(b, off + n, len - n);
                if (k == 0 && inflater.needsDictionary()) {
                    throw new ZipException("Deflated entry needs a preset dictionary");
                }
                n += k;
            }
        } catch (DataFormatException e) {
            throw new ZipException(e.getMessage());
        }
        produced += n;
        return n > 0 ? n : -1;
    }
}
