/*
 * Keeps the given view listener registered in the shared ListenerRegistry only while the ad root
 * view is attached. makeAdView passes the host's AdHostLifecycle here; it is added on attach and
 * removed on detach.
 */
package app.novel.ad;

import android.view.View;

import novelkit.base.core.bitmap.listener.ViewListener;
import listener.ListenerRegistry;

public class AdViewAttachListener implements View.OnAttachStateChangeListener {

    public final ViewListener viewListener;

    public AdViewAttachListener(ReaderAdHost host, ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ListenerRegistry.getInstance().listeners.add(viewListener);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ListenerRegistry.getInstance().listeners.remove(viewListener);
    }
}
