package app.novel.bookshelf;

/**
 * Countdown listener that pairs the FreeInfoCallback which started a guest-free timer with that
 * timer's BookFreeInfo.
 */
public class FreeTimerCallback {
    public final FreeInfoCallback owner;
    public final BookFreeInfo info;

    public FreeTimerCallback(FreeInfoCallback owner, BookFreeInfo info) {
        this.owner = owner;
        this.info = info;
    }
}
