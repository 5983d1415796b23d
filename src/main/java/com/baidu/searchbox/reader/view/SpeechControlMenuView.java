package com.baidu.searchbox.reader.view;

import android.content.Context;

/** The toolbar menu shown while the book is read aloud, with its sleep timer switch. */
public class SpeechControlMenuView extends BMenuView {
    public SpeechTimerListener speechTimerListener;
    public boolean timerEnabled;

    public SpeechControlMenuView(Context context) {
        super(context);
    }

    public void setSpeechTimerListener(SpeechTimerListener listener) {
        this.speechTimerListener = listener;
    }

    /** Switches the sleep timer and tells the listener. */
    public void setTimerEnabled(boolean enabled) {
        timerEnabled = enabled;
        if (speechTimerListener != null) {
            speechTimerListener.onTimerChanged(enabled);
        }
    }

    /** Redraws the menu with the current playback state. */
    public void refresh() {
        invalidate();
    }
}
