package novel.core.host.bridge.util;

import android.view.View;

/**
 * A host ad view that is drawn into the page bitmap through an inner view of its own.
 */
public interface BitmapHostView {
    View getBitmapView();
}
