package com.baidu.searchbox.discovery.novel.tab;

/**
 * The SDK's own bookshelf tab, which has no place in this app (its bookshelf is its own): only
 * its flag is kept, true while the tab shows, so never here.
 */
public final class NovelBookShelfTab {
    public static boolean h;

    private NovelBookShelfTab() {
    }
}
