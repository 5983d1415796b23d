/*
 * Sends ad statistics as key-value events to StatsLogger under the "novel_ad" event, each with a
 * type such as show, click or play_stop. It also fires an ad's tracking URLs as GET requests on
 * one shared OkHttp client. The event methods keep no state of their own. The tracker path builds
 * one request per URL, enqueues it, and ignores both failures and response bodies.
 */
package novel.ad.report;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import app.novel.shelf.StatsLogger;
import novel.ad.stats.AdArea;
import novel.ad.stats.AdPage;
import novel.sdk.core.ad.stat.type.PageType;
import novel.sdk.core.ad.stat.type.PlayAction;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Ad statistics: events to the analytics service, and the ad's show and click tracking URLs. */
public final class AdStatsReporter {
    /**
     * One client for all tracker requests, so they share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private AdStatsReporter() {
    }

    public static void reportPage(PageType page, String statKey) {
        StatsLogger.send("novel_ad", "type", "show", "page", page.value, "value", statKey);
    }

    public static void reportPlayDuration(PageType page, PlayAction action, String extraParam, long durationMs) {
        StatsLogger.send("novel_ad", "type", "play_stop", "page", page.value, "area", action.value,
                "ext", extraParam, "duration", String.valueOf(durationMs));
    }

    public static void reportClick(String adId, String content) {
        StatsLogger.send("novel_ad", "type", "click", "ad_id", adId, "value", content);
    }

    public static void reportAction(PlayAction action, String source) {
        StatsLogger.send("novel_ad", "type", "click", "area", action.value, "source", source);
    }

    public static void reportShow(AdPage page, AdArea area, String imageUrl) {
        StatsLogger.send("novel_ad", "type", "show", "page", page.value, "area", area.value, "value", imageUrl);
    }

    public static void reportClick(AdPage page, AdArea area, String imageUrl) {
        StatsLogger.send("novel_ad", "type", "click", "page", page.value, "area", area.value, "value", imageUrl);
    }

    /** Requests each tracking URL once (an ad's show or click monitor); empty ones are skipped. */
    public static void sendTrackers(List<String> urls) {
        // A null list sends nothing.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Request request;
            try {
                // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse,
                // such as one without an http or https scheme; that URL is dropped and the rest
                // are still sent.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                continue;
            }
            // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so this
            // loop does not wait for any tracker.
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response releases its body and connection; the content itself is
                    // not read.
                    response.close();
                }
            });
        }
    }

    public static void sendUrls(List<String> urls) {
        sendTrackers(urls);
    }
}
