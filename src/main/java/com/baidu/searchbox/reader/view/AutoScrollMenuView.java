package com.baidu.searchbox.reader.view;

import android.content.Context;

import app.reader.view.AutoScroll;
import com.example.novelaarmerge.R;

/** The toolbar menu shown during auto-scroll: exit (item 1), faster (2) and slower (3). */
public class AutoScrollMenuView extends BMenuView {
    public AutoScrollMenuView(Context context) {
        super(context);
        android.view.LayoutInflater.from(context).inflate(R.layout.bdreader_menu_auto_scroll, this, true);
        // Each item passes its id to the controller's click listener (MenuController.createAutoScrollMenu).
        findViewById(R.id.bdreader_menu_auto_scroll_exit).setOnClickListener(v -> performMenuClick(1));
        findViewById(R.id.bdreader_menu_auto_scroll_faster).setOnClickListener(v -> performMenuClick(2));
        findViewById(R.id.bdreader_menu_auto_scroll_slower).setOnClickListener(v -> performMenuClick(3));
    }

    /** Shows; the first time also the tip that the volume keys set the speed. */
    @Override
    public void show() {
        super.show();
        AutoScroll.showVolumeTip();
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
