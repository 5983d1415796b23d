package novelapi;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;

/**
 * Holds the host app's delegate, which the reader's ad layer asks for banner and interstitial
 * views and tells of impressions; null while no host has set one.
 */
public final class NovelDelegateHolder {
    public static NovelAPIDelegate delegate;

    private NovelDelegateHolder() {
    }
}
