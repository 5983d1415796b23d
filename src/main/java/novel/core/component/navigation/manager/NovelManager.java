package novel.core.component.navigation.manager;

import android.content.Context;

import novel.core.component.navigation.NavigationCallback;
import scheme.RequestData;

/** Opens the place that a request's URI names. */
public interface NovelManager {
    /** Returns whether something was opened; callback, if any, is told the same. */
    boolean dispatch(Context context, RequestData request, NavigationCallback callback);
}
