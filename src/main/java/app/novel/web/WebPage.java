package app.novel.web;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;

import java.util.Map;

/** One page of a web container: its web view and history. */
public class WebPage {
    public final BdSailorWebView webView;

    public WebPage(Context context) {
        webView = new BdSailorWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    /** Loads url (a page or a javascript: URL) with the extra headers, if any. */
    public void loadUrl(String url, Map<String, String> headers) {
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}
