package novelkit.base.core.bitmap.listener;

import android.content.Context;

/** Told of the reader's lifecycle (kept in ListenerRegistry): paused, resumed, its pages redrawn. */
public interface ViewListener {
    void onPause(Context context);

    void onResume(Context context);

    void onRefresh(Context context);
}
