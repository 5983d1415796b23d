package com.baidu.searchbox.reader.view;

import android.content.Context;

import app.reader.view.AutoScroll;

/** The toolbar menu shown during auto-scroll: start, faster and slower. */
public class AutoScrollMenuView extends BMenuView {
    public AutoScrollMenuView(Context context) {
        super(context);
    }

    /** One speed step up, at most 9. */
    public void increaseSpeed() {
        AutoScroll.setSpeed(Math.min(9, AutoScroll.readSpeedPref("auto_scroll_speed", 4) + 1));
    }

    /** Marks the menu active while auto-scroll runs unpaused, so its items show the running state. */
    public void refreshState() {
        setActivated(AutoScroll.scrolling && !AutoScroll.paused);
        invalidate();
    }

    /** One speed step down, at least 0. */
    public void decreaseSpeed() {
        AutoScroll.setSpeed(Math.max(0, AutoScroll.readSpeedPref("auto_scroll_speed", 4) - 1));
    }
}
