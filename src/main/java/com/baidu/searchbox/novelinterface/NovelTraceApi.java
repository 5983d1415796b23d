package com.baidu.searchbox.novelinterface;

/**
 * Holds the app's NovelTraceDelegate; the SDK's screens report to whatever it returns (null when
 * the app has set none).
 */
public class NovelTraceApi {
    private static volatile NovelTraceDelegate traceDelegate;

    public static void setTraceDelegate(NovelTraceDelegate delegate) {
        traceDelegate = delegate;
    }

    public static NovelTraceDelegate getTraceDelegate() {
        return traceDelegate;
    }
}
