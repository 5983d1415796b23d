package novel.core.component.navigation;

import android.net.Uri;

/** Told whether a dispatched URI was opened. */
public interface NavigationCallback {
    void onNavigated(Uri uri, boolean opened);
}
