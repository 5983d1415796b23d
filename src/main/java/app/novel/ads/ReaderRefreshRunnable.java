/*
 * When run, asks the current ReaderController to refresh, passing true; the constructor stores
 * nothing.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ReaderRefreshRunnable implements Runnable {
    public ReaderRefreshRunnable(NovelCoreReaderManagerCallbackImpl readerCallback) {
    }

    @Override
    public void run() {
        novel.reader.sdk.core.controller.ReaderController.current().refresh(true);
    }
}
