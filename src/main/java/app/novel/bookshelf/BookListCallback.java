/*
 * Adapts a shelf request's result to NovelBookShelfManager.notifyBookInfos. It passes null on
 * failure, or when the ShelfResult is null or has a null or empty book list. Otherwise it passes
 * the books. Either way it uses the listener and type given at construction.
 */
package app.novel.bookshelf;

import android.content.Context;

import model.ShelfResult;

import novel.ad.convert.ResultCallback;

import novel.bookshelf.callback.ShelfListener;

public final class BookListCallback implements ResultCallback {

    public final Context context;
    public final ShelfListener callback;
    public final int type;

    public BookListCallback(Context context, ShelfListener callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFail() {
        NovelBookShelfManager.notifyBookInfos(null, callback, type);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a ShelfResult throws ClassCastException here.
        ShelfResult shelfBooks = (ShelfResult) result;
        if (shelfBooks == null || shelfBooks.books == null || shelfBooks.books.size() <= 0) {
            NovelBookShelfManager.notifyBookInfos(null, callback, type);
            return;
        }
        NovelBookShelfManager.notifyBookInfos(shelfBooks.books, callback, type);
    }
}
