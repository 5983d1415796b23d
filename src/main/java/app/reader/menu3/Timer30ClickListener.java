package app.reader.menu3;

import android.content.res.Resources;
import android.view.View;

import app.reader.stat.StatEvent;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import state.VoiceSettings;

import common.CommonUtils;

/**
 * TTS timer option: 30 minutes.
 */
public class Timer30ClickListener implements View.OnClickListener {

    /** Owner menu view. */
    public final SpeechControlMenuView menuView;

    public Timer30ClickListener(SpeechControlMenuView menuView) {
        this.menuView = menuView;
    }

    /**
     * The duration string must be a plain integer. For a value of 30 the label is "30:00" and the
     * countdown is 30 × 60 × 1000 = 1800000 ms. A non-numeric value throws NumberFormatException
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
         * Application resources.
         */
        Resources resources = menuView.getResources();

        /*
         * Selected timer duration in minutes.
         */
        String duration = resources.getString(
                R.string.bdreader_count_down_time30);

        /*
         * UBC analytics event.
         */
        SpeechControlMenuView.sendUbcEvent(
                menuView,
                StatEvent.EVENT_TTS_TIMER_OPTION,
                new String[]{duration});

        /*
         * Timer option id (2 = 30 minutes).
         */
        VoiceSettings.timerOption = 2;

        /*
         * Update UI.
         */
        SpeechControlMenuView.updateTimerSelection(menuView);

        /*
         * Start countdown in milliseconds.
         */
        menuView.startCountDown(
                CommonUtils.concat(duration, ":00"),
                Integer.parseInt(duration) * 60 * 1000,
                true);

        /*
         * Enable timer mode.
         */
        SpeechControlMenuView.setTimerEnabled(menuView, true);

        /*
         * Internal UI transitions.
         */
        SpeechControlMenuView.updateTimerViews(menuView);
        // Options close only after the views show the new timer state.
        SpeechControlMenuView.dismissTimerOptions(menuView);

        /*
         * Record the selected timer option.
         */
        SpeechControlMenuView.recordTimerOption(menuView, "timing30_tts");
    }
}
