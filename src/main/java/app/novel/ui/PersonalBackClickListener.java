/*
 * Back button handler for the personal page. It steps back in the web page history when it can and
 * otherwise finishes the activity.
 */
package app.novel.ui;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalBackClickListener implements View.OnClickListener {
    public PersonalBackClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        boolean isHideKeyboard = false;
        if (activity.getWebContainer(activity) != null) {
            BdSailorWebView webView = activity.getWebContainer(activity).getCurrentPage().webView;
            // A null web view sets the flag to true. Otherwise the flag is the negation of
            // webView.a(), so a true a() result skips the history step and finishes.
            isHideKeyboard = (webView != null) ? !webView.a() : true;
        }
        if (activity.getWebContainer(activity) != null && isHideKeyboard) {
            if (activity.getWebContainer(activity).getCurrentPage().canGoBack()) {
                activity.getWebContainer(activity).goBack();
                // Returning early after goBack keeps the activity open; a page with no history
                // falls through to finish.
                return;
            }
        }
        activity.finish();
    }
    public final DiscoveryNovelPersonalActivity activity;
}
