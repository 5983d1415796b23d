/*
 * Turns SeekBar callbacks into calls on one optional listener that carry the bar's value and
 * getMax(). The bar registers itself as its own change listener in the constructor. Progress
 * changes are forwarded only when the user made them, while the start and end of a drag are always
 * forwarded when a listener is set.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.widget.SeekBar;

/** A seek bar that reports progress as (progress, max) to its progress listener. */
public class StickyProgressBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    /** Progress of the bar, with its max. */
    public interface OnProgressListener {
        void onProgressChanged(int progress, int max);

        void onStartTrackingTouch(int progress, int max);

        void onStopTrackingTouch(int progress, int max);
    }

    public OnProgressListener progressListener;

    public StickyProgressBar(Context context) {
        super(context);
        // A later setOnSeekBarChangeListener call would replace this registration and cut off
        // progressListener.
        setOnSeekBarChangeListener(this);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code are dropped; a drag to 5 with max 9 sends (5, 9).
        if (progressListener != null && fromUser) {
            progressListener.onProgressChanged(progress, getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (progressListener != null) {
            progressListener.onStartTrackingTouch(getProgress(), getMax());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (progressListener != null) {
            progressListener.onStopTrackingTouch(getProgress(), getMax());
        }
    }
}
