// Stands for the reading engine's book (org.geometerplus.fbreader.book.Book): here it holds the
// novel's id, title and where it is read from, and gives the shelf/sync record of it.
package org.geometerplus.fbreader.book;

import novel.book.type.ReadType;
import novelsdk.core.lib.reader.ConnectionState;

/** The book open in the reader. */
public class Book {
    /** The novel's id. */
    public final String id;
    public String title;
    public ReadType readType;

    public Book(String novelId, String title, ReadType readType) {
        this.id = novelId;
        this.title = title;
        this.readType = readType;
    }

    public String getNovelId() {
        return id;
    }

    public ReadType getReadType() {
        return readType;
    }

    /** The record of this book as the shelf and sync hand it around. */
    public ConnectionState createBookInfo() {
        ConnectionState info = new ConnectionState();
        info.gid = id;
        info.bookId = id;
        info.novelName = title;
        return info;
    }
}
