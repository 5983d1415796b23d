/*
 * Builder state for a CatalogMessage: each optional field has a presence bit in bitField, and the
 * chapter list is copy-on-write, guarded by its own bit. clone snapshots the builder by first
 * building a CatalogMessage from the current state and then merging that message field by field
 * into a fresh builder, so the copy holds exactly the fields marked present. Builder and message
 * number their bits differently after the chapter list, and clone translates between the two
 * layouts in both directions.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novel.buy.model.CatalogMessage;
import novel.buy.model.CatalogMessageOrBuilder;
import novel.buy.model.ChapterMessage;

public final class CatalogMessageBuilder extends ed.h_2<CatalogMessage, CatalogMessageBuilder> implements CatalogMessageOrBuilder {
    /**
     * Builder bits: 0x1 bookId, 0x2 title, 0x4 type, 0x8 source, 0x10 flag, 0x20 the chapter list
     * is this builder's own mutable copy, 0x40 count, 0x80 url, 0x100 extra.
     */
    public int bitField;
    public Object bookId = "";
    public Object title = "";
    public int type;
    public Object source = "";
    public boolean flag;
    /**
     * Starts as the shared empty list; it has to be copied into an ArrayList, setting bit 0x20,
     * before anything is added.
     */
    public List<ChapterMessage> chapters = Collections.emptyList();
    public int count;
    public Object url = "";
    public Object extra = "";

    public static CatalogMessageBuilder newBuilder() {
        return new CatalogMessageBuilder();
    }

    // Builds a message from this builder's state, then merges it into a fresh builder.
    @Override
    public Object clone() {
        CatalogMessageBuilder builder = newBuilder();
        CatalogMessage message = new CatalogMessage(this, null);
        // Translates presence bits into the message layout: the first five keep their values,
        // chapters get no bit, and count, url and extra move down one place, so builder bits
        // 0x1|0x40 (bookId, count) become message bits 0x1|0x20.
        int fromBits = bitField;
        int present = 0;
        int toBits = 0;
        if ((fromBits & 0x1) == 1) {
            toBits = 0x0 | 0x1;
        }
        CatalogMessage.setBookId(message, bookId);

        if ((fromBits & 0x2) == 2) {
            toBits |= 0x2;
        }
        CatalogMessage.setTitle(message, title);
        if ((fromBits & 0x4) == 4) {
            toBits |= 0x4;
        }
        CatalogMessage.setType(message, type);
        if ((fromBits & 0x8) == 8) {
            toBits |= 0x8;
        }
        CatalogMessage.setSource(message, source);
        if ((fromBits & 0x10) == 16) {
            toBits |= 0x10;
        }
        CatalogMessage.setFlag(message, flag);
        // Freezes this builder's own list before the message shares it and clears the ownership
        // bit, so a later add on this builder copies first instead of changing the message's list.
        if ((bitField & 0x20) == 32) {
            chapters = Collections.unmodifiableList(chapters);
            bitField &= 0xFFFFFFDF;
        }
        CatalogMessage.setChapters(message, chapters);
        if ((fromBits & 0x40) == 64) {
            toBits |= 0x20;
        }
        CatalogMessage.setCount(message, count);
        if ((fromBits & 0x80) == 128) {
            toBits |= 0x40;
        }
        CatalogMessage.setUrl(message, url);
        if ((fromBits & 0x100) == 256) {
            toBits |= 0x80;
        }
        CatalogMessage.setExtra(message, extra);

        CatalogMessage.setBitField(message, toBits);
        // Merges the message back into the new builder, mapping message bits 0x20, 0x40 and 0x80
        // up to builder bits 0x40, 0x80 and 0x100; a field whose bit is clear keeps the new
        // builder's default.
        if (message != CatalogMessage.DEFAULT_INSTANCE) {
            if ((message.bitField & 0x1) == 1) {
                present = 1;
            }else {
                present = 0;
            }
            if (present != 0) {
                builder.bitField |= 0x1;
                builder.bookId = CatalogMessage.getBookId(message);
            }
            if ((message.bitField & 0x2) == 2) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                builder.bitField |= 0x2;
                builder.title = CatalogMessage.getTitle(message);
            }
            if ((message.bitField & 0x4) == 4) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                toBits = message.getType();
                builder.bitField |= 0x4;
                builder.type = toBits;
            }
            if ((message.bitField & 0x8) == 8) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                builder.bitField |= 0x8;
                builder.source = CatalogMessage.getSource(message);
            }
            if ((message.bitField & 0x10) == 16) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                boolean bool = message.getFlag();
                builder.bitField |= 0x10;
                builder.flag = bool;
            }
            // An empty message list leaves the builder's list alone; otherwise the builder either
            // shares the message's list with the ownership bit cleared, or copies its own list
            // once and appends to it.
            if (!CatalogMessage.getChapters(message).isEmpty()) {
                if (builder.chapters.isEmpty()) {
                    builder.chapters = CatalogMessage.getChapters(message);
                    builder.bitField &= 0xFFFFFFDF;
                } else {
                    if ((builder.bitField & 0x20) != 32) {
                        builder.chapters = new ArrayList(builder.chapters);
                        builder.bitField |= 0x20;
                    }
                    builder.chapters.addAll(CatalogMessage.getChapters(message));
                }
            }
            if ((message.bitField & 0x20) == 32) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                toBits = message.getCount();
                builder.bitField |= 0x40;
                builder.count = toBits;
            }
            if ((message.bitField & 0x40) == 64) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                builder.bitField |= 0x80;
                builder.url = CatalogMessage.getUrl(message);
            }
            if ((message.bitField & 0x80) == 128) {
                present = 1;
            } else {
                present = 0;
            }
            if (present != 0) {
                builder.bitField |= 0x100;
                builder.extra = CatalogMessage.getExtra(message);
            }
        }
        return builder;
    }

}
