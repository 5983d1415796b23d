/*
 * Coordinates voice reading between the reader, the player engine and the player view. Most
 * commands are posted through StatsLogger as small Runnable tasks. Reader requests go out as named
 * EventBus messages, and reader queries go through ReaderDataProvider. Play state, connection
 * state and the player view live in the VoiceSession singleton, with position snapshots kept here.
 * saveState and restoreStart work as a pair: playMessage snapshots the chapter position once, and
 * restoreStart replays it later.
 */
package app.novel.voice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import novelsdk.core.lib.reader.ConnectionState;
import app.novel.chapter.ChapterLoader;
import config.AppConfig;
import app.novel.event.EventBus;
import app.novel.event.ReaderDataProvider;
import ef.AdUrlHandler;
import chapter.ChapterInfo;
import app.reader.model.ChapterPayInfo;
import listener.ListenerRegistry;
import app.novel.shelf.StatsLogger;
import app.novel.ui.Logger;
import novelsdk.core.lib.ui.widget.toast.ToastBuilder;
import app.novel.voice.engine.VoicePlayerEngine;
import app.novel.voice.listener.VoiceStateListener;
import app.novel.voice.player.PlayState;
import app.novel.voice.player.view.VoiceCallback;
import app.novel.voice.player.view.VoicePlayerView;

import db.ChapterInfoStore;

import org.json.JSONObject;

public class VoiceController implements VoiceCallback {
    public boolean enabled = true;
    public int pageCount;
    public int position;
    public WeakReference<Activity> activityRef;
    public static VoiceController instance;
    public VoiceStateListener listener;
    /**
     * startTag, startOffset and startId hold the chapter key, index and id taken by saveState.
     * pendingStart marks that a snapshot is waiting for restoreStart.
     */
    public String startTag;
    public int startOffset;
    public boolean pendingStart;

    public int pageIndex;
    public String startId;
    public boolean started = false;
    public int chapterIndex;
    public boolean paused = false;
    public boolean voiceStarted = false;
    public boolean inited = false;

    /**
     * Each construction adds another VoiceStateListener to the global registry; getInstance limits
     * this to one controller.
     */
    public VoiceController() {
        if (listener == null) {
            listener = new VoiceStateListener();
        }
        ListenerRegistry.getInstance().listeners.add(listener);
        StatsLogger.initialize();
        StatsLogger.prepare();
        StatsLogger.initialize();
        StatsLogger.prepare();
        enabled = true;
    }

    /**
     * The second null check runs under the class lock, so two racing first callers still end up
     * with one controller.
     */
    public static VoiceController getInstance() {
        if (instance == null) {
            synchronized (VoiceController.class) {
                if (instance == null) {
                    instance = new VoiceController();
                }
            }
        }
        return instance;
    }

    public boolean isPlaying() {
        return VoiceSession.getInstance().isPlaying();
    }

    public boolean isVoiceEnabled() {
        return enabled || AppConfig.voiceForced;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Without a session state nothing is sent. Otherwise the state goes to the reader as JSON and
     * the view shows the refreshing state.
     */
    public void startVoice() {
        ConnectionState state = VoiceSession.getInstance().state;
        if (state != null) {
            String msg = state.toJson().toString();
            EventBus.getDefault().post("READER_MSG_TYPE_START_VOICE", msg);
            voiceStarted = true;
            setRefreshing();
        }
    }

    /**
     * Runs once per snapshot, because the flag is cleared first. Playback is stopped through a
     * posted StopTask. The snapshot then overrides the chapter index only if it is non-negative,
     * and the key and id only if they are non-empty. For example, a saved index of -1 keeps the
     * current index.
     */
    public void restoreStart() {
        if (!pendingStart) {
            return;
        }
        pendingStart = false;
        ConnectionState state = VoiceSession.getInstance().state;
        if (state != null) {
            stopPlay();
            int offset = startOffset;
            if (offset >= 0) {
                state.chapterIndex = offset;
            }
            if (!TextUtils.isEmpty(startTag)) {
                state.chapterKey = startTag;
            }
            if (!TextUtils.isEmpty(startId)) {
                state.chapterId = startId;
            }
            String msg = state.toJson().toString();
            EventBus.getDefault().post("READER_MSG_TYPE_START_VOICE", msg);
        }
    }

    /**
     * Only the first call before restoreStart records a snapshot, so repeated calls keep the
     * earliest position.
     */
    public void saveState() {
        if (!pendingStart) {
            pendingStart = true;
            startTag = VoiceSession.getInstance().getChapterKey();
            startOffset = VoiceSession.getInstance().getChapterIndex();
            startId = VoiceSession.getInstance().getChapterId();
        }
    }

    public void startOldVoice() {
        EventBus.getDefault().post("READER_MSG_START_OLD_VOICE", null);
    }

    public void stopVoice() {
        if (isVoiceEnabled()) {
            VoicePlayerEngine.getInstance().shutdown();
        }
    }

    public void pauseVoice() {
        VoicePlayerEngine.getInstance().refresh();
    }

    /**
     * Any reply other than Boolean true, including null, counts as no data.
     */
    public boolean hasNextData(int level) {
        Object obj = ReaderDataProvider.getInstance().query("READER_GET_HAS_NEXT_DATA", String.valueOf(level));
        return obj instanceof Boolean && (Boolean)obj;
    }

    /**
     * The repaint request is dropped unless the session is active and on a reading page.
     */
    public void resetAndRepaint() {
        if (VoiceSession.getInstance().isActive() && VoiceSession.getInstance().isOnReadingPage()) {
            EventBus.getDefault().post("READER_MSG_RESET_AND_REPAINT", null);
        }
    }

    public void storePosition() {
        EventBus.getDefault().post("READER_MSG_STORE_POSITION", null);
    }

    public void gotoPosition() {
        if (VoiceSession.getInstance().isActive()) {
            EventBus.getDefault().post("READER_MSG_GOTO_POSITION", null);
        }
    }

    /**
     * Snapshots the position first so restoreStart can come back to it. A JSON error is only
     * printed, and the message is still sent with whatever fields were added.
     */
    public void playMessage(String id, String content) {
        VoiceController.getInstance().saveState();
        VoiceSession.getInstance().playState = PlayState.PAUSE_PLAYING;
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("message", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post("READER_MSG_PLAY_MESSAGE", obj.toString());
    }

    /**
     * With no saved state nothing changes. Otherwise the loaded state becomes both the session's
     * and the loader's current state before voice starts.
     */
    public void restoreCurrent() {
        ConnectionState state = VoiceSession.getInstance().loadLastState();
        if (state != null) {
            VoiceSession.getInstance().state = state;
            ChapterLoader.getInstance().setCurrent(state);
            startVoice();
        }
    }

    public ChapterInfo getPayPreview() {
        Object obj = ReaderDataProvider.getInstance().query("READER_GET_MSG_PAY_PREVIEW_CHAPTER", null);
        if (obj != null && obj instanceof ChapterInfo) {
            return (ChapterInfo)obj;
        }
        return null;
    }

    public void onReady() {}

    public void updateTitle() {
        VoicePlayerView view = VoiceSession.getInstance().playerView;
        if (view != null) {
            String title = VoiceSession.getInstance().getTitle();
            if (!TextUtils.isEmpty(title)) {
                view.setTitle(title);
            }
        }
    }

    /**
     * The session state and the view state change together, and only when a view exists.
     */
    public void setRefreshing() {
        VoicePlayerView view = VoiceSession.getInstance().playerView;
        if (view != null) {
            PlayState state;
            VoiceSession.getInstance().playState = (state = PlayState.REFRESHING);
            view.updateState(state);
        }
    }

    public void closeVoice() {
        StatsLogger.post(new CloseVoiceTask(this));
    }

    /**
     * Errors while binding, unbinding or attaching the engine are logged and swallowed.
     */
    public void startService(Context context) {
        try {
            VoicePlayerEngine.getInstance().bindService(context);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public void releaseService(Context context) {
        try {
            VoicePlayerEngine.getInstance().unbindService(context);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public void attachActivity(Activity activity) {
        try {
            VoicePlayerEngine.getInstance().attach(activity);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * The title is set only when it is non-empty. voiceStarted and the PLAYING session state are
     * set even for a null view, in which case notifyType returns at once.
     */
    public void attachPlayer(VoicePlayerView view) {
        if (view != null) {
            String title = VoiceSession.getInstance().getTitle();
            if (!TextUtils.isEmpty(title)) {
                view.setTitle(title);
            }
            String author = ChapterLoader.getInstance().getAuthor(VoiceSession.getInstance().state);
            view.setAuthor(author);
            view.updateState(PlayState.PLAYING);
        }
        getInstance().voiceStarted = true;
        VoiceSession.getInstance().playState = PlayState.PLAYING;
        notifyType(view);
    }

    /**
     * The store message is posted before the pause task is queued.
     */
    public void pauseAndStore() {
        storePosition();
        StatsLogger.post(new PauseTask(this));
    }

    /**
     * Returns early while AdUrlHandler reports voice as retained. Otherwise it clears the started
     * flag and the activity reference and marks the engine unbound.
     */
    public void onDetach() {
        if (AdUrlHandler.isVoiceRetained()) {
            return;
        }
        started = false;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        VoicePlayerEngine.getInstance().setBound(false);
    }

    public void refreshChapter() {
        StatsLogger.post(new RefreshChapterTask(this));
    }

    public void resumePlay() {
        StatsLogger.post(new PlayTask(this));
    }

    public void stopPlay() {
        StatsLogger.post(new StopTask(this));
    }

    /**
     * Checks connectivity for the current chapter index minus one before posting PrevPageTask.
     */
    public void nextPage() {
        if (!checkNetwork(VoiceSession.getInstance().getChapterIndex() - 1)) {
            return;
        }
        StatsLogger.post(new PrevPageTask(this));
    }

    public void prevPlay() {
        StatsLogger.post(new PausePlayTask(this));
    }

    /**
     * Checks connectivity for the current chapter index plus one before posting NextPageTask.
     */
    public void nextPlay() {
        if (!checkNetwork(VoiceSession.getInstance().getChapterIndex() + 1)) {
            return;
        }
        StatsLogger.post(new NextPageTask(this));
    }

    /**
     * Passes when the network is up or the reader already has data for that position. Otherwise it
     * toasts a network-disconnected notice, stores the position, pauses, and returns false. For
     * example, offline at index 5 with data for 6, nextPlay still proceeds.
     */
    public final boolean checkNetwork(int position) {
        if (StatsLogger.isNetworkAvailable(AppConfig.getContext()) || getInstance().hasNextData(position)) {
            return true;
        } else {
            ToastBuilder.makeText(AppConfig.getContext(), "网络已断开，请检查网络设置").show(false);
            getInstance().pauseAndStore();
            return false;
        }
    }

    /**
     * The type is 0 for a purchased record, 1 for a stored record that is not purchased, and -1
     * when no record exists. An empty chapter id skips the update.
     */
    public void notifyType(VoicePlayerView view) {
        if (view != null) {
            String oid = VoiceSession.getInstance().getChapterId();
            if (TextUtils.isEmpty(oid)) {
                return;
            }
            ChapterPayInfo record = ChapterInfoStore.find(oid);
            boolean purchased = record != null && record.purchased ? true : false;
            ChapterPayInfo chapter = ChapterInfoStore.find(oid);
            int type;
            if (purchased) {
                type = 0;
            } else if (chapter != null) {
                type = 1;
            } else {
                type = -1;
            }

            view.setChapterType(type, VoiceSession.getInstance().getPayState());
        }
    }

    public void hideMenu() {
        EventBus.getDefault().post("READER_MSG_HIDE_MAIN_MENU_VIEW", null);
        stopVoice();
    }

    /**
     * Seeks only when a player view exists and the stored position is positive; 0 or a negative
     * position is ignored.
     */
    public void seekToPosition() {
        if (VoiceSession.getInstance().playerView != null) {
            int pos = VoiceSession.getInstance().getPosition();
            if (pos > 0) {
                VoicePlayerEngine.getInstance().seekTo(pos);
            }
        }
    }
}
