/*
 * Launching puts the address into the "url" extra, and onCreate finds the views before anything
 * else. It then wires the title bar, the reload view and the web view's long click to listener
 * objects that get the activity. A WebViewClient drives the reload view and the title: it hides
 * the reload view when a page starts, sets the title when a page finishes and shows the reload
 * view on a main-frame error. The fields are public and the static accessors expose them to those
 * listeners.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;

import app.novel.ui.PersonalBackClickListener;
import app.novel.ui.PersonalIntentClickListener;
import app.novel.ui.PersonalLongClickListener;
import app.novel.ui.PersonalTitleProvider;
import app.novel.web.WebContainer;
import app.novel.util.NovelUtils;

/**
 * The SDK's personal page: a web container on the intent's "url", under a title bar that shows the
 * page's title. Back goes back in the page's history first; a failed load offers a reload.
 */
public class DiscoveryNovelPersonalActivity extends Activity {
    public WebContainer webContainer;
    public BdActionBar titleBar;
    public View reloadView;
    /**
     * Built from this activity; its title is read into the bar each time a page finishes.
     */
    public PersonalTitleProvider titleProvider;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, DiscoveryNovelPersonalActivity.class);
        intent.putExtra("url", url);
        NovelUtils.startIntentSafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_discovery_web);
        titleBar = findViewById(R.id.novel_web_title_bar);
        webContainer = findViewById(R.id.novel_web_container);
        reloadView = findViewById(R.id.novel_web_reload);
        titleProvider = new PersonalTitleProvider(this);
        // The title bar's left zone and the hardware back key share this listener class.
        titleBar.setLeftZoneOnClickListener(new PersonalBackClickListener(this));
        reloadView.setOnClickListener(new PersonalIntentClickListener(this));
        // Only the current page's web view gets the long-click listener, read once here.
        webContainer.getCurrentPage().webView.setOnLongClickListener(new PersonalLongClickListener(this));
        webContainer.getCurrentPage().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                reloadView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                titleBar.setTitle(titleProvider.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts or frames inside the page leave the reload view
                // hidden; only a failed top document offers a reload.
                if (request.isForMainFrame()) {
                    reloadView.setVisibility(View.VISIBLE);
                }
            }
        });
        // This must follow the view lookups above, since handleIntent dereferences reloadView and
        // webContainer.
        handleIntent(this, getIntent());
    }

    @Override
    public void onBackPressed() {
        // A null view is passed because no view was tapped; the listener runs the same back
        // handling as the title bar.
        new PersonalBackClickListener(this).onClick(null);
    }

    /** Loads the page the intent names. */
    public static void handleIntent(DiscoveryNovelPersonalActivity activity, Intent intent) {
        // The reload view is hidden before loading, so a new attempt starts without the old error
        // shown.
        activity.reloadView.setVisibility(View.GONE);
        activity.webContainer.loadUrl(intent.getStringExtra("url"));
    }

    public static WebContainer getWebContainer(DiscoveryNovelPersonalActivity activity) {
        return activity.webContainer;
    }
}
