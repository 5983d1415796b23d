/*
 * Reads an archive source in order through a 1024-byte buffer while tracking the absolute byte
 * position, so zip parsing can read little-endian fields, strings and skips and seek to offsets.
 * Forward seeks skip ahead; backward seeks reopen the source stream and skip from the start.
 * position advances with read, bulk read and skip, and bufferPos and bufferAvail mark the unread
 * part of the buffer.
 */
package app.zip;

import java.io.IOException;
import java.io.InputStream;

import app.io.ZipSource;
import app.zip.common.ZipException;

/**
 * Zip file entry input stream.
 * Helps to read data directly from source file throught buffer.
 */
public final class ZipStreamReader extends InputStream {
    public final ZipSource source;
    public final byte[] buffer;
    public InputStream stream;
    /**
     * Offset of the next byte; read increments it even when it returns -1 at end of stream.
     */
    public int position;
    /**
     * Count of unread buffered bytes from bufferPos; after the stream hits its end it holds the -1
     * that the stream returned.
     */
    public int bufferAvail;
    public int bufferPos;

    /**
     * Constructor.
     * 
     * @param source archive source
     * 
     */
    public ZipStreamReader(ZipSource source) throws IOException {
        this.source = source;
        this.stream = source.openStream();
        buffer = new byte[1024];
        bufferAvail = 0;
        bufferPos = 0;
    }

    /**
     * Reopens the stream and moves back by the specified number of bytes.
     * 
     * @param n number of bytes
     */
    public void reopenAndSkip(int n) throws IOException {
        // Moving back zero bytes does nothing; seekTo lands here with zero when already at the
        // target.
        if (n <= 0)
            return;

        stream.close();
        stream = source.openStream();
        bufferAvail = 0;
        bufferPos = 0;
        // The target is the current position minus n: at position 500, moving back 200 reopens the
        // stream and skips 300 bytes from offset 0.
        n = position - n;
        position = 0;
        this.skip(n);
    }

    /**
     * Returns two byte little endian value.
     */
    public int readShortLE() throws IOException {
        int low = read();
        int high = read();
        if (high < 0) {
            throw new ZipException("unexpected end of file at position " + position);
        }
        // The low byte comes first: bytes 0x34 then 0x12 give 0x1234.
        return (high << 8) + low;
    }

    /**
     * Returns four byte little endian value.
     */
    public int readIntLE() throws IOException {
        int byte0 = read();
        int byte1 = read();
        int byte2 = read();
        int byte3 = read();
        if (byte3 < 0) {
            throw new ZipException("unexpected end of file at position " + position);
        }
        // Bytes 01 02 03 04 give 0x04030201; a top byte of 0x80 or more makes the int negative.
        return (byte3 << 24) + (byte2 << 16) + (byte1 << 8) + byte0;
    }

    /**
     * Returns number of bytes available for reading.
     */
    @Override
    public int available() throws IOException {
        return stream.available() + bufferAvail;
    }

    /**
     * Returns string of specified length.
     */
    public String readString(int length) throws IOException {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each byte becomes the char of the same value with no charset decoding; an
            // end-of-stream -1 becomes U+FFFF.
            chars[i] = (char)read();
        }
        return new String(chars);
    }

    /**
     * Seeks to the specified position.
     */
    public void seekTo(int pos) throws IOException {
        // Forward moves skip the gap; equal or earlier targets go through reopenAndSkip.
        if (position < pos) {
            skip(pos - position);
        } else {
            reopenAndSkip(position - pos);
        }
    }

    /**
     * Closes the stream.
     */
    @Override
    public void close() throws IOException {
        stream.close();
        bufferAvail = 0;
    }

    /**
     * Reads and returns a byte.
     */
    @Override
    public int read() throws IOException {        
        position++;

        // Refills the whole buffer only once it is empty; the stream may deliver fewer than 1024
        // bytes.
        if (bufferAvail <= 0) {
            bufferPos = 0;
            bufferAvail = stream.read(buffer);
            if (bufferAvail <= 0) {
                return -1;
            }
        }
        bufferAvail--;

        return buffer[bufferPos++] & 0xFF;
    }

    /**
     * Reads up to length bytes.
     */
    @Override
    public int read(byte[] b, int off, int length) throws IOException {
        // Serves buffered bytes first, then reads the rest straight from the stream into b without
        // refilling the buffer; a short or -1 stream read leaves nread at what was copied.
        int n = Math.min(bufferAvail, length);
        int nread = n;

        if (n > 0) {
            System.arraycopy(buffer, bufferPos, b, off, n);

            length -= n;
            off += n;

            bufferAvail -= n;
            bufferPos += n;
        }
        if (length > 0) {
            n = stream.read(b, off, length);
            if (n >= 0) {
                nread += n;
            }
        }
        position += nread;

        // Returns -1 whenever nothing was read, including a request for zero bytes.
        return (nread <= 0) ? -1 : nread;
    }

    /**
     * Skips specified number of bytes.
     */
    @Override
    public long skip(long n) throws IOException {
        // When the buffer cannot cover n, it is discarded, the stream is asked to skip the rest,
        // and any shortfall is read into the buffer as scratch until done or at end of stream. For
        // skip(3000) with 200 buffered and a stream that skips 1000, the last 1800 bytes are read
        // in chunks of up to 1024.
        if (bufferAvail < n) {
            long remain = n - bufferAvail;
            bufferAvail = 0;
            long skipped = stream.skip(remain);
            while (true) {
                remain -= skipped;
                if (remain <= 0) {
                    break;
                }
                int read = stream.read(buffer, 0, Math.min((int)remain, buffer.length));
                if (read <= 0) {
                    break;
                }
                skipped = read;
            }
            // Whatever could not be skipped is subtracted, so the return value and position
            // reflect only bytes actually passed.
            n -= remain;
            position += n;
        } else {
            // The buffer alone covers the skip, so only the buffer indices and position move.
            bufferAvail -= n;
            bufferPos += n;
            position += n;
        }
        return n;
    }
}
