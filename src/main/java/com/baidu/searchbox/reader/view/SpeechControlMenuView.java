package com.baidu.searchbox.reader.view;

import android.content.Context;

/** The toolbar menu shown while the book is read aloud, with its sleep timer switch. */
public class SpeechControlMenuView extends BMenuView {
    public SpeechTimerListener speechTimerListener;
    public boolean timerEnabled;

    /** The player of the listening session, and the sleep timer's remaining time. */
    public final app.novel.voice.player.view.VoicePlayerView playerView;
    public final android.widget.TextView timerView;

    public SpeechControlMenuView(Context context) {
        super(context);
        android.view.LayoutInflater.from(context).inflate(com.example.novelaarmerge.R.layout.bdreader_menu_speech, this, true);
        playerView = findViewById(com.example.novelaarmerge.R.id.bdreader_speech_player);
        timerView = findViewById(com.example.novelaarmerge.R.id.bdreader_speech_timer_text);
        int[] timers = {com.example.novelaarmerge.R.id.bdreader_speech_timer15, com.example.novelaarmerge.R.id.bdreader_speech_timer30, com.example.novelaarmerge.R.id.bdreader_speech_timer60};
        int[] minutes = {com.example.novelaarmerge.R.string.bdreader_count_down_time15, com.example.novelaarmerge.R.string.bdreader_count_down_time30, com.example.novelaarmerge.R.string.bdreader_count_down_time60};
        for (int i = 0; i < timers.length; i++) {
            android.widget.TextView button = findViewById(timers[i]);
            button.setText(getResources().getString(com.example.novelaarmerge.R.string.bdreader_speech_timer_minutes, getResources().getString(minutes[i])));
        }
        findViewById(timers[0]).setOnClickListener(new app.reader.menu3.Timer15ClickListener(this));
        findViewById(timers[1]).setOnClickListener(new app.reader.menu3.Timer30ClickListener(this));
        findViewById(timers[2]).setOnClickListener(new app.reader.menu3.TimerOption60Listener(this));
        // Turning the timer off ends the listening session, as its end does.
        findViewById(com.example.novelaarmerge.R.id.bdreader_speech_timer_off).setOnClickListener(v -> {
            cancelTimer(this);
            timerText = null;
            org.geometerplus.fbreader.fbreader.VoicePlayManager.getInstance().D();
            setTimerEnabled(false);
        });
        // The exit item (1) of the menu's listener, after the session ends.
        findViewById(com.example.novelaarmerge.R.id.bdreader_speech_close).setOnClickListener(v -> {
            org.geometerplus.fbreader.fbreader.VoicePlayManager.getInstance().D();
            performMenuClick(1);
        });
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
        timerView.setText(timerText);
        invalidate();
    }

    /** The sleep timer's remaining time as shown ("15:00"), its countdown, and whether its options are open. */
    public String timerText;
    public android.os.CountDownTimer countDown;
    public boolean timerOptionsShown;
    /** How the speech was started ("online" or local). */
    public String speechMode;

    /** Clicks are ignored while the menu animates. */
    public static boolean isBusy(SpeechControlMenuView view) {
        return view.animating;
    }

    public static void prepareSpeech(SpeechControlMenuView view) {
        org.geometerplus.fbreader.fbreader.VoicePlayManager.getInstance()
                .setPlayMode(org.geometerplus.fbreader.fbreader.VoicePlayManager.PlayMode.VOICE_READER);
    }

    public static void showSpeechControls(SpeechControlMenuView view) {
        view.show();
    }

    public static void startSpeech(SpeechControlMenuView view, String mode) {
        view.speechMode = mode;
        org.geometerplus.fbreader.fbreader.VoicePlayManager.getInstance().f();
    }

    public static boolean isTimerLocked(SpeechControlMenuView view) {
        return view.animating;
    }

    public static void logEvent(SpeechControlMenuView view, app.reader.stat.StatEvent event, String[] values) {
        app.novel.shelf.StatsLogger.sInstance.listener.onEvent(event, values);
    }

    public static void cancelTimer(SpeechControlMenuView view) {
        if (view.countDown != null) {
            view.countDown.cancel();
            view.countDown = null;
        }
    }

    /** A sleep timer of millis: shown as text, counting down each second; at the end speech stops. */
    public void startTimer(String text, int millis, boolean start) {
        cancelTimer(this);
        timerText = text;
        countDown = new android.os.CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long left) {
                // Whole seconds left, rounded up: "15:00" at the start.
                long seconds = (left + 999) / 1000;
                timerText = String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
                refresh();
            }

            @Override
            public void onFinish() {
                org.geometerplus.fbreader.fbreader.VoicePlayManager.getInstance().D();
                setTimerEnabled(false);
            }
        };
        if (start) {
            countDown.start();
        }
    }

    public static void setTimerRunning(SpeechControlMenuView view, boolean running) {
        view.setTimerEnabled(running);
    }

    public static void refreshTimerViews(SpeechControlMenuView view) {
        view.refresh();
    }

    public static void hideTimerOptions(SpeechControlMenuView view) {
        view.timerOptionsShown = false;
    }

    public static void reportUbc(SpeechControlMenuView view, String value) {
        common.CommonUtils.reportToolbarEvent(app.reader.stat.StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "tts", value);
    }

    /** The old timer stops and the options redraw with the new choice. */
    public static void updateTimerSelection(SpeechControlMenuView view) {
        cancelTimer(view);
        view.refresh();
    }

    // The forms the 15/30-minute timer listeners call, same meaning as the ones above.
    public static boolean shouldIgnoreClick(SpeechControlMenuView view) { return isTimerLocked(view); }
    public static void sendUbcEvent(SpeechControlMenuView view, app.reader.stat.StatEvent event, String[] values) { logEvent(view, event, values); }
    public void startCountDown(String text, int millis, boolean start) { startTimer(text, millis, start); }
    public static void setTimerEnabled(SpeechControlMenuView view, boolean enabled) { setTimerRunning(view, enabled); }
    public static void updateTimerViews(SpeechControlMenuView view) { refreshTimerViews(view); }
    public static void dismissTimerOptions(SpeechControlMenuView view) { hideTimerOptions(view); }
    public static void recordTimerOption(SpeechControlMenuView view, String value) { reportUbc(view, value); }
}
