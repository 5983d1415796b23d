/*
 * A Runnable that passes its tag and view to NovelAdUtils.onLargeVideoViewShown. The constructor's
 * callback argument is not stored.
 */
package app.novel.ads;

import android.view.View;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class ShowViewRunnable implements Runnable {
    public ShowViewRunnable(NovelCoreReaderManagerCallbackImpl callback, String tag, View view) {
        this.tag = tag;
        this.view = view;
    }

    public final String tag;
    public final View view;

    @Override
    public void run() {
        NovelAdUtils.onLargeVideoViewShown(this.tag, this.view);
    }
}
