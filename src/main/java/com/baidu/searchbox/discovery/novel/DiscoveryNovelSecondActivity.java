package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import app.novel.ui.SecondActivityLoadTask;
import app.novel.web.WebContainer;
import app.novel.util.NovelUtils;

/**
 * The SDK's second-level web page (the intent's "url"). Its page may ask, through the "novel" JS
 * object, whether the user watched a reward video; the answer goes back to the page's callback.
 */
public class DiscoveryNovelSecondActivity extends Activity {
    public WebContainer webContainer;
    public BdActionBar titleBar;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, DiscoveryNovelSecondActivity.class);
        intent.putExtra("url", url);
        NovelUtils.startIntentSafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_discovery_web);
        titleBar = findViewById(R.id.novel_web_title_bar);
        webContainer = findViewById(R.id.novel_web_container);
        webContainer.getCurrentPage().webView.addJavascriptInterface(new JsInterface(this), "novel");
        webContainer.getCurrentPage().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                titleBar.setTitle(view.getTitle());
            }
        });
        webContainer.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webContainer.getCurrentPage().canGoBack()) {
            webContainer.goBack();
        } else {
            finish();
        }
    }

    public static WebContainer getWebContainer(DiscoveryNovelSecondActivity activity) {
        return activity.webContainer;
    }

    /** The page's "novel" object. */
    public static class JsInterface {
        public final DiscoveryNovelSecondActivity activity;

        public JsInterface(DiscoveryNovelSecondActivity activity) {
            this.activity = activity;
        }

        /**
         * The page asks whether the reward video was watched. The ad SDKs load no ad here, so no
         * video plays and the answer to callback is that it was not watched.
         */
        @JavascriptInterface
        public void watchRewardVideo(String callback) {
            new Handler(Looper.getMainLooper()).post(new SecondActivityLoadTask(this, callback, false));
        }
    }
}
