package scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralrevo.book.module.web.NovelWebActivity;

import app.novel.util.NovelUtils;
import novel.core.component.navigation.NavigationCallback;
import novel.core.component.navigation.manager.NovelManager;

/**
 * The SDK's URI dispatcher. A web address opens in the app's browser (NovelWebActivity); any other
 * URI opens the app's own activity that handles it as a VIEW intent, if there is one.
 */
public class ResponseData implements NovelManager {

    @Override
    public boolean dispatch(Context context, RequestData request, NavigationCallback callback) {
        Uri uri = request != null ? request.uri : null;
        boolean opened = false;
        if (context != null && uri != null) {
            Intent intent;
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                intent = new Intent(context, NovelWebActivity.class);
                intent.putExtra("url", uri.toString());
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(context.getPackageName());
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    intent = null;
                }
            }
            if (intent != null && intent.getComponent() == null) {
                // An app screen: the scheme's parameters go into its extras, and "stay" keeps the
                // host's home below it.
                java.util.HashMap<String, String> params = new java.util.HashMap<>(request.params);
                String stay = SchemeUtils.resolveStay(request, params);
                SchemeUtils.putStyleExtras(params, intent);
                SchemeUtils.putNextExtra(params, intent);
                SchemeUtils.putAllExtras(params, intent);
                SchemeUtils.launchIntent(context, stay, intent);
                opened = true;
            } else if (intent != null) {
                opened = NovelUtils.startActivitySafely(context, intent, false, false);
            } else {
                // No screen takes the URI: its "senior" URI, if it names one, is opened instead.
                opened = SchemeUtils.openSeniorScheme(context, request);
            }
        }
        if (callback != null) {
            callback.onNavigated(uri, opened);
        }
        return opened;
    }
}
