/*
 * Scroll listener that does nothing at scroll start and resets the host controller's position once
 * a scroll finishes.
 */
package app.reader.view;

import androidx.annotation.NonNull;

import app.reader.scroll.ScrollListener;

public class PageCallback implements ScrollListener {
    public final ShiftPageViewController host;

    public PageCallback(@NonNull ShiftPageViewController host) {
        this.host = host;
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollFinish() {
        host.resetPosition();
    }
}
