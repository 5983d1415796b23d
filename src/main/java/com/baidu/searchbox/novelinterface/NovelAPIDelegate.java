package com.baidu.searchbox.novelinterface;

import org.json.JSONObject;

/**
 * What the host app offers the SDK: its night-mode hook and its device ids.
 */
public interface NovelAPIDelegate {
    void onExternalNightChanged(boolean isNight);

    JSONObject getSystemIds();

    /** A pre-chapter ad in the given container starts its countdown of seconds; hosts without such ads ignore it. */
    default void onPreChapterAdStartCountdown(android.view.ViewGroup adContainer, int seconds) {
    }

    /** The reader asks the host to fill the container with its banner ad for the book; hosts without ads leave it. */
    default void onRequestBannerAdView(android.view.ViewGroup adContainer, com.baidu.searchbox.novelinterface.info.NovelInfo info) {
    }

    /** The same for the full-page ad between pages. */
    default void onRequestInterstitialAdView(android.view.ViewGroup adContainer, com.baidu.searchbox.novelinterface.info.NovelInfo info) {
    }

    /** The ad in the container was seen by the reader. */
    default void onNotifyImpression(android.view.ViewGroup adContainer) {
    }
}
