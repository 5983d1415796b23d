package save;

import model.OnlineBookInfo;

/**
 * Sent after a book is saved to the shelf, for the user it belongs to.
 */
public class PostSaveEvent {
    public final OnlineBookInfo book;
    public final String userId;

    public PostSaveEvent(OnlineBookInfo book, String userId) {
        this.book = book;
        this.userId = userId;
    }
}
