package lifecycle;

import android.content.Context;

import novelkit.base.core.bitmap.listener.ViewListener;

/** An ad's part in the reader's lifecycle; each step does nothing unless overridden. */
public abstract class BaseAdLifecycle implements ViewListener {
    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onRefresh(Context context) {
    }
}
