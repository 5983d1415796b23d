// Stand-in for the host's video player: it plays nothing, keeps its state (playing, paused, complete)
// and reports start, pause and complete to its listeners; complete() ends the video, as does the end of
// its duration (ms, when set) after a start.
package com.baidu.searchbox.noveladapter.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.video.player.event.callback.listener.PlayerEventListener;

public class NovelBaseVideoPlayer {
    public final PlayerView playerView;
    public final List<PlayerEventListener> listeners = new ArrayList<>();
    public Object video;
    public boolean playing;
    public boolean paused;
    public boolean complete;
    public boolean muted;
    public int position;
    /** How long the video plays (ms) until it ends by itself; 0: until complete() is called. */
    public long duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::complete;

    public NovelBaseVideoPlayer(Context context) {
        playerView = new PlayerView(context);
    }

    /** Whether the video plays. */
    public boolean F() {
        return playing;
    }

    /** Whether the video is paused. */
    public boolean E() {
        return paused;
    }

    /** Whether the video has played to its end. */
    public boolean C() {
        return complete;
    }

    /** The view the video is drawn in. */
    public static class PlayerView extends FrameLayout {
        public PlayerView(Context context) {
            super(context);
        }

        /** Takes the view out of its container. */
        public void x() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }

    /** The screen orientation the video plays in: 0 portrait, 1 landscape full screen. */
    public int A() {
        return 0;
    }

    /** The player's view. */
    public PlayerView B() {
        return playerView;
    }

    /** Puts the player's view into the container. */
    public void a(ViewGroup container) {
        x();
        container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the player's view out of its container. */
    public void x() {
        playerView.x();
    }

    /** Sets the video to play. */
    public void a(Object video) {
        this.video = video;
        complete = false;
        position = 0;
    }

    public void addListener(PlayerEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Drops the listeners of the last video. */
    public void H() {
        listeners.clear();
    }

    public void f(boolean muted) {
        this.muted = muted;
    }

    /** Goes to a position (ms). */
    public void f(int position) {
        this.position = position;
    }

    /** Starts the video. */
    public void J() {
        playing = true;
        paused = false;
        complete = false;
        handler.removeCallbacks(end);
        if (duration > 0) {
            handler.postDelayed(end, duration);
        }
        for (PlayerEventListener l : new ArrayList<>(listeners)) {
            l.onStart();
        }
    }

    /** Resumes a paused video. */
    public void I() {
        if (paused) {
            J();
        }
    }

    /** Shows the video ready to play (the ad's player off wifi): nothing starts by itself. */
    public void M() {
    }

    /** Pauses the video. */
    public void L() {
        if (!playing) {
            return;
        }
        playing = false;
        paused = true;
        handler.removeCallbacks(end);
        for (PlayerEventListener l : new ArrayList<>(listeners)) {
            l.onPause();
        }
    }

    /** Stops the video; reset also forgets where it stood. */
    public void h(boolean reset) {
        handler.removeCallbacks(end);
        playing = false;
        paused = false;
        if (reset) {
            complete = false;
            position = 0;
        }
    }

    /** The video has played to its end. */
    public void complete() {
        playing = false;
        paused = false;
        complete = true;
        for (PlayerEventListener l : new ArrayList<>(listeners)) {
            l.onComplete();
        }
    }

    public void release() {
        h(true);
        x();
        listeners.clear();
        video = null;
    }
}
