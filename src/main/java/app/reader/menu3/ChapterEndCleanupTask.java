package app.reader.menu3;

/** Closes the setting menu once the chapter-end comment rows are gone. */
public class ChapterEndCleanupTask implements Runnable {
    public final ReaderMenuItemClickListener listener;

    public ChapterEndCleanupTask(ReaderMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.host.hideCurrentMenu();
    }
}
