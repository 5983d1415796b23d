package navigation;

import android.content.Context;
import android.net.Uri;

import app.novel.util.NovelUtils;

/**
 * The navigator that the SDK's start sets: a non-web link goes to the SDK's own URI dispatcher (an
 * app screen that takes it, stay=1 through the home action, else its "senior" link).
 */
public class SchemeNavigator implements UrlNavigator {
    /** Dispatches the link as one from outside the SDK's own screens, so that its stay=1 counts. */
    @Override
    public void openUrl(Context context, String url, boolean fromNovel) {
        NovelUtils.openUriWithSource(context, Uri.parse(url), "outside");
    }
}
