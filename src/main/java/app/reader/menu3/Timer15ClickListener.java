package app.reader.menu3;

import android.content.res.Resources;
import android.view.View;

import app.reader.stat.StatEvent;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import state.VoiceSettings;

import common.CommonUtils;

/**
 * TTS timer option: 15 minutes.
 */
public class Timer15ClickListener implements View.OnClickListener {

    /** Owner menu view that hosts UI state and callbacks. */
    public final SpeechControlMenuView menuView;

    public Timer15ClickListener(SpeechControlMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * The duration string must be a plain integer. For a value of 15 the label is "15:00" and the
     * countdown is 15 × 60 × 1000 = 900000 ms. A non-numeric value throws NumberFormatException
     * after the event is sent and the option is stored.
     */
    @Override
    public void onClick(View view) {

        /*
         * Skip when the menu ignores clicks.
         */
        if (SpeechControlMenuView.shouldIgnoreClick(menuView)) {
            // An ignored click changes no timer state and sends no event.
            return;
        }

        /*
         * Application runtime resources.
         */
        Resources resources = menuView.getResources();

        /*
         * Selected timer duration in minutes.
         */
        String duration = resources.getString(
                R.string.bdreader_count_down_time15);

        /*
         * UBC event for analytics.
         */
        SpeechControlMenuView.sendUbcEvent(
                menuView,
                StatEvent.EVENT_TTS_TIMER_OPTION,
                new String[]{duration});

        /*
         * Mark selected timer option (1 = 15 min).
         */
        VoiceSettings.timerOption = 1;

        /*
         * Update UI selection state.
         */
        SpeechControlMenuView.updateTimerSelection(menuView);

        /*
         * Start countdown:
         * text -> duration followed by ":00"
         * duration in milliseconds -> minutes * 60 * 1000
         */
        menuView.startCountDown(
                CommonUtils.concat(duration, ":00"),
                Integer.parseInt(duration) * 60 * 1000,
                true);

        /*
         * Toggle timer state.
         */
        SpeechControlMenuView.setTimerEnabled(menuView, true);

        /*
         * Handle UI transitions related to timer mode.
         */
        SpeechControlMenuView.updateTimerViews(menuView);
        // Options close only after the views show the new timer state.
        SpeechControlMenuView.dismissTimerOptions(menuView);

        /*
         * Record the selected timer option.
         */
        SpeechControlMenuView.recordTimerOption(menuView, "timing15_tts");
    }
}
