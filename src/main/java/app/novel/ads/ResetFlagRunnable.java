/*
 * A Runnable that clears the static NovelCoreReaderManagerCallbackImpl.loading flag when run. The
 * constructor ignores its argument.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ResetFlagRunnable implements Runnable {
    public ResetFlagRunnable(NovelCoreReaderManagerCallbackImpl callback) {
    }

    @Override
    public void run() {
        NovelCoreReaderManagerCallbackImpl.loading = false;
    }
}
