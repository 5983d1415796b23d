/*
 * When run, shows the stored message as a toast through ToastBuilder using the application context
 * from AppConfig. The runnable therefore holds no Activity or reader reference.
 */
package app.novel.ads;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import config.AppConfig;

//Toast提示
public class ToastRunnable implements Runnable {
    public final String message;

    public ToastRunnable(NovelCoreReaderManagerCallbackImpl readerCallback, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppConfig.getAppContext(), this.message).show(false);
    }
}
