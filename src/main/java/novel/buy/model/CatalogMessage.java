/*
 * Holds a book's catalog in protobuf wire form. It is either parsed from a CodedInputStream by the
 * three-argument constructor, or filled by a builder through the static setters. The parser reads
 * tags until the input ends and stores each known field with its presence bit. It reads each
 * chapter as ChapterMessage inside a pushed length limit and skips unknown fields. The setters
 * change only their own field, so presence bits reach a built message only through setBitField.
 */
package novel.buy.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.CatalogMessageBuilder;

/**
 * A book's catalog as protobuf: fields 1 bookId, 2 title, 3 type, 4 source, 5 flag, 6 chapters,
 * 7 count, 8 url, 9 extra. In bitField, 0x1 to 0x10 mark fields 1 to 5 as set, and 0x20, 0x40,
 * 0x80 mark count, url and extra.
 */
public final class CatalogMessage {
    /**
     * A shared instance with every field at its default: empty strings, zero, false, no chapters
     * and no presence bits.
     */
    public static final CatalogMessage DEFAULT_INSTANCE = new CatalogMessage();

    public int bitField;
    /**
     * String fields are typed Object; parsing stores the String that readString returns, while the
     * setters accept any object.
     */
    public Object bookId = "";
    public Object title = "";
    public int type;
    public Object source = "";
    public boolean flag;
    /**
     * Stays this shared immutable empty list unless a parse reads at least one chapter; adding to
     * it throws UnsupportedOperationException.
     */
    public List<ChapterMessage> chapters = Collections.emptyList();
    public int count;
    public Object url = "";
    public Object extra = "";

    private CatalogMessage() {
    }

    /**
     * An empty message that the builder then fills through the static setters.
     */
    public CatalogMessage(CatalogMessageBuilder builder, Object unused) {
    }

    public CatalogMessage(CodedInputStream input, ExtensionRegistryLite registry, Object unused) {
        List<ChapterMessage> read = null;
        try {
            int tag;
            // readTag returns 0 at the end of input, or at a limit pushed by an enclosing reader,
            // which ends the loop.
            while ((tag = input.readTag()) != 0) {
                // A tag's upper bits give the field number and its low three bits the wire type:
                // tag 10 is field 1 (10 >>> 3 = 1) with wire type 2, a length-delimited string.
                switch (tag >>> 3) {
                    case 1:
                        bookId = input.readString();
                        bitField |= 0x1;
                        break;
                    case 2:
                        title = input.readString();
                        bitField |= 0x2;
                        break;
                    case 3:
                        type = input.readInt32();
                        bitField |= 0x4;
                        break;
                    case 4:
                        source = input.readString();
                        bitField |= 0x8;
                        break;
                    case 5:
                        flag = input.readBool();
                        bitField |= 0x10;
                        break;
                    case 6:
                        if (read == null) {
                            read = new ArrayList<>();
                        }
                        // Field 6 is a length-prefixed embedded message. The varint length becomes
                        // a read limit, so ChapterMessage's loop stops at the chapter's end, and
                        // popLimit restores the outer limit. No presence bit is set for chapters.
                        int limit = input.pushLimit(input.readRawVarint32());
                        read.add(new ChapterMessage(input, registry, null));
                        input.popLimit(limit);
                        break;
                    case 7:
                        count = input.readInt32();
                        bitField |= 0x20;
                        break;
                    case 8:
                        url = input.readString();
                        bitField |= 0x40;
                        break;
                    case 9:
                        extra = input.readString();
                        bitField |= 0x80;
                        break;
                    default:
                        // Unknown field numbers are skipped according to their wire type, and
                        // parsing goes on with the next tag.
                        input.skipField(tag);
                        break;
                }
            }
        } catch (IOException e) {
            // A read error, such as truncated input, leaves the constructor as an unchecked
            // RuntimeException wrapping the IOException.
            throw new RuntimeException(e);
        }
        if (read != null) {
            chapters = Collections.unmodifiableList(read);
        }
    }

    public int getType() {
        return type;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getCount() {
        return count;
    }

    public static Object getBookId(CatalogMessage message) {
        return message.bookId;
    }

    public static Object getTitle(CatalogMessage message) {
        return message.title;
    }

    public static Object getSource(CatalogMessage message) {
        return message.source;
    }

    public static List<ChapterMessage> getChapters(CatalogMessage message) {
        return message.chapters;
    }

    public static Object getUrl(CatalogMessage message) {
        return message.url;
    }

    public static Object getExtra(CatalogMessage message) {
        return message.extra;
    }

    /**
     * The static setters leave bitField alone, so a field set here reads as unset unless
     * setBitField also marks it.
     */
    public static void setBookId(CatalogMessage message, Object bookId) {
        message.bookId = bookId;
    }

    public static void setTitle(CatalogMessage message, Object title) {
        message.title = title;
    }

    public static void setType(CatalogMessage message, int type) {
        message.type = type;
    }

    public static void setSource(CatalogMessage message, Object source) {
        message.source = source;
    }

    public static void setFlag(CatalogMessage message, boolean flag) {
        message.flag = flag;
    }

    public static void setChapters(CatalogMessage message, List<ChapterMessage> chapters) {
        message.chapters = chapters;
    }

    public static void setCount(CatalogMessage message, int count) {
        message.count = count;
    }

    public static void setUrl(CatalogMessage message, Object url) {
        message.url = url;
    }

    public static void setExtra(CatalogMessage message, Object extra) {
        message.extra = extra;
    }

    public static void setBitField(CatalogMessage message, int bitField) {
        message.bitField = bitField;
    }
}
