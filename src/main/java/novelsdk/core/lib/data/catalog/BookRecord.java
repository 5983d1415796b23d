package novelsdk.core.lib.data.catalog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import proto.LazyString;
import proto.MessageParser;

/**
 * A book's stored catalog record (bookdriectory.pb): its header and its chapters. Text fields
 * hold a String or, straight after reading, a LazyString of the stored bytes. The file holds the
 * fields in declaration order: texts as length and bytes, numbers as they are.
 */
public class BookRecord {
    public static final MessageParser<BookRecord> PARSER = new MessageParser<BookRecord>() {
        @Override
        public BookRecord parse(InputStream input) throws IOException {
            return parseFrom(input);
        }
    };

    public Object name = "";
    public Object offlineUrl = "";
    public int version;
    public Object extra = "";
    public boolean optimize;
    public int free;
    public Object owner = "";
    public Object cardData = "";
    public List<ChapterRecord> chapters = new ArrayList<>();

    static String text(Object value) {
        return value instanceof LazyString ? ((LazyString) value).toUtf8String() : (String) value;
    }

    private static Object readText(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new LazyString(bytes);
    }

    private static void writeText(DataOutputStream out, Object value) throws IOException {
        byte[] bytes = value instanceof LazyString ? ((LazyString) value).toByteArray()
                : (value == null ? "" : (String) value).getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /** Reads a whole record and closes the stream. */
    public static BookRecord parseFrom(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        try {
            BookRecord book = new BookRecord();
            book.name = readText(in);
            book.offlineUrl = readText(in);
            book.version = in.readInt();
            book.extra = readText(in);
            book.optimize = in.readBoolean();
            book.free = in.readInt();
            book.owner = readText(in);
            book.cardData = readText(in);
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                ChapterRecord chapter = new ChapterRecord();
                chapter.cid = readText(in);
                chapter.title = readText(in);
                chapter.offsetStart = in.readInt();
                chapter.offsetEnd = in.readInt();
                chapter.free = readText(in);
                chapter.updateTime = in.readLong();
                chapter.purchase = in.readInt();
                chapter.encrypt = readText(in);
                chapter.url = readText(in);
                chapter.datapath = readText(in);
                chapter.number = in.readInt();
                book.chapters.add(chapter);
            }
            return book;
        } finally {
            in.close();
        }
    }

    /** Writes the whole record and closes the stream. */
    public void writeTo(OutputStream output) throws IOException {
        DataOutputStream out = new DataOutputStream(output);
        try {
            writeText(out, name);
            writeText(out, offlineUrl);
            out.writeInt(version);
            writeText(out, extra);
            out.writeBoolean(optimize);
            out.writeInt(free);
            writeText(out, owner);
            writeText(out, cardData);
            out.writeInt(chapters.size());
            for (ChapterRecord chapter : chapters) {
                writeText(out, chapter.cid);
                writeText(out, chapter.title);
                out.writeInt(chapter.offsetStart);
                out.writeInt(chapter.offsetEnd);
                writeText(out, chapter.free);
                out.writeLong(chapter.updateTime);
                out.writeInt(chapter.purchase);
                writeText(out, chapter.encrypt);
                writeText(out, chapter.url);
                writeText(out, chapter.datapath);
                out.writeInt(chapter.number);
            }
        } finally {
            out.close();
        }
    }
}
