/*
 * A brightness menu layer holding one seek bar, whose events go to a BrightSeekListener built with
 * this menu; the three onSeek methods pass start, progress and stop events on to the brightness
 * listener when one is set, and drop them otherwise.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.widget.SeekBar;

import app.reader.menu3.BrightSeekListener;

/** The brightness menu: a seek bar whose drags go to the brightness listener (MenuController's). */
public class BrightMenuView extends BMenuView {
    public final SeekBar seekBar;
    public SeekBar.OnSeekBarChangeListener brightnessListener;

    public BrightMenuView(Context context) {
        super(context);
        seekBar = new SeekBar(context);
        // Progress runs from 0 to 100 inclusive, so progress passed on from this bar stays in that
        // range.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new BrightSeekListener(this));
        addView(seekBar);
    }

    /**
     * Null is allowed; the forwarders check for it and then do nothing.
     */
    public void setBrightnessListener(SeekBar.OnSeekBarChangeListener listener) {
        this.brightnessListener = listener;
    }

    public void onSeekStarted(SeekBar bar) {
        if (brightnessListener != null) {
            brightnessListener.onStartTrackingTouch(bar);
        }
    }

    public void onSeekProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (brightnessListener != null) {
            brightnessListener.onProgressChanged(bar, progress, fromUser);
        }
    }

    public void onSeekStopped(SeekBar bar) {
        if (brightnessListener != null) {
            brightnessListener.onStopTrackingTouch(bar);
        }
    }
}
