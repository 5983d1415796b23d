/*
 * Runs a JavaScript callback in the second activity's web container. NovelUtility builds the
 * script from the url and flag, and the task loads it only when the container exists.
 */
package app.novel.ui;

import android.os.Build;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import app.novel.ads.NovelUtility;

public class SecondActivityLoadTask implements Runnable {
    @Override
    public void run() {
        if (DiscoveryNovelSecondActivity.getWebContainer(holder.activity) != null) {
            String loadUrl = NovelUtility.buildCallbackScript(url, flag);
            // From KitKat on, the script is loaded on the current page with a null second
            // argument; older versions go through the container's own loadUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DiscoveryNovelSecondActivity.getWebContainer(holder.activity).getCurrentPage()
                        .loadUrl(loadUrl, null);
            } else {
                DiscoveryNovelSecondActivity.getWebContainer(holder.activity).loadUrl(loadUrl);
            }
        }
    }
    public SecondActivityLoadTask(DiscoveryNovelSecondActivity.JsInterface holder, String url, boolean flag) {
        this.holder = holder;
        this.url = url;
        this.flag = flag;
    }
    public final DiscoveryNovelSecondActivity.JsInterface holder;
    public final String url;
    public final boolean flag;
}
