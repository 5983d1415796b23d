/*
 * Holds the book fields of the shelf welfare banner and compares them by value, so two instances
 * with the same six strings are equal and hash alike.
 */
package model;

import java.util.Objects;

/**
 * The book part of the shelf welfare banner.
 */
public class BookWelfareData {
    public String userText;
    public String userCommand;
    public String userType;
    public String title;
    public String bookId;
    public String coverImage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a BookWelfareData;
        // Objects.equals treats two null fields as equal.
        if (o == null || BookWelfareData.class != o.getClass()) return false;
        BookWelfareData that = (BookWelfareData) o;
        return Objects.equals(userText, that.userText)
                && Objects.equals(userCommand, that.userCommand)
                && Objects.equals(userType, that.userType)
                && Objects.equals(title, that.title)
                && Objects.equals(bookId, that.bookId)
                && Objects.equals(coverImage, that.coverImage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userText, userCommand, userType, title, bookId, coverImage);
    }
}
