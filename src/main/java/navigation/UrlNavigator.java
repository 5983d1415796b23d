package navigation;

import android.content.Context;

import novelsdk.core.lib.business.entry.NavigatorHost;

/**
 * A host navigator that opens a link (a scheme) in the host.
 */
public interface UrlNavigator extends NavigatorHost {
    void openUrl(Context context, String url, boolean fromNovel);
}
