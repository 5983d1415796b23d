/*
 * Starts a 60-minute sleep timer for speech playback from the speech control menu. The click is
 * ignored while the timer is locked.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import novel.reader.sdk.core.stat.StatConstants;
import state.VoiceSettings;
import common.CommonUtils;

public class TimerOption60Listener implements View.OnClickListener {
      public final SpeechControlMenuView menuView;

      public TimerOption60Listener(SpeechControlMenuView speechControlMenuView) {
         this.menuView = speechControlMenuView;
      }

      @Override
      public void onClick(View view) {
         if (!SpeechControlMenuView.isTimerLocked(this.menuView)) {
            // The minute count comes from a string resource, which is also used for the stat label
            // and the display. It must be plain digits, or Integer.parseInt throws.
            String mins = this.menuView.getResources().getString(R.string.bdreader_count_down_time60);
            SpeechControlMenuView.logEvent(this.menuView, StatConstants.EVENT_TTS_TIMER_OPTION, new String[]{mins});
            VoiceSettings.timerOption = 3;
            SpeechControlMenuView.cancelTimer(this.menuView);
            // The old timer is cancelled first so that two countdowns never run. The resource
            // value "60" gives "60:00" on screen and 60 × 60 × 1000 = 3,600,000 ms.
            this.menuView.startTimer(CommonUtils.concat(mins, ":00"), Integer.parseInt(mins) * 60 * 1000, true);
            // The running flag is set before the views refresh, so they show the active state, and
            // the option list is then hidden.
            SpeechControlMenuView.setTimerRunning(this.menuView, true);
            SpeechControlMenuView.refreshTimerViews(this.menuView);
            SpeechControlMenuView.hideTimerOptions(this.menuView);
            SpeechControlMenuView.reportUbc(this.menuView, "timing60_tts");
         }
      }
   }
