package app.novel.voice.engine;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.novel.event.EventBus;
import app.novel.event.ReaderDataProvider;
import app.novel.shelf.StatsLogger;
import app.novel.voice.AudioFocusHolder;
import app.novel.voice.AudioFocusListener;
import app.novel.voice.AudioFocusState;
import app.novel.voice.PreloadTask;
import app.novel.voice.VoiceController;
import app.novel.voice.VoiceSession;
import app.novel.voice.player.PlayState;
import novelsdk.core.lib.reader.ConnectionState;

/**
 * Speaks the chapters that the reader hands over (app.tts.data JSON: one content item per page)
 * through the device's text-to-speech, one item after the other; at the chapter's end the next
 * chapter is asked for. The play state goes to the session and to the reader.
 */
public class VoicePlayerEngine {
    private static VoicePlayerEngine instance;
    public TextToSpeech tts;
    /** The engine has reported itself ready (onInit SUCCESS). */
    public boolean ready;
    public boolean bound;
    public WeakReference<Activity> activityRef;
    /** The items (page texts) of the chapter spoken, their page numbers, and the one spoken now. */
    private final List<String> items = new ArrayList<>();
    private final List<Integer> pages = new ArrayList<>();
    private int item;
    private boolean playing;
    /** Counts the chapters handed over, so that a finished utterance of an earlier one is dropped. */
    private int chapterSeq;

    public static synchronized VoicePlayerEngine getInstance() {
        if (instance == null) {
            instance = new VoicePlayerEngine();
        }
        return instance;
    }

    /** Starts the device's text-to-speech (once). */
    public void bindService(Context context) {
        bound = true;
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready && playing) {
                speakCurrent();
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(final String utteranceId) {
                StatsLogger.post(() -> onItemDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                StatsLogger.post(() -> onItemDone(utteranceId));
            }
        });
    }

    public void unbindService(Context context) {
        shutdown();
    }

    public void attach(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Unbound, the engine stops speaking and lets the device's text-to-speech go. */
    public void setBound(boolean bound) {
        if (!bound && this.bound) {
            shutdown();
        }
        this.bound = bound;
    }

    /** Takes a chapter from the reader (its TTS JSON) and speaks it from its first item. */
    public void speak(String chapterJson) {
        try {
            JSONObject chapter = new JSONObject(chapterJson);
            JSONArray content = chapter.optJSONArray("content");
            items.clear();
            pages.clear();
            String gid = null;
            for (int i = 0; content != null && i < content.length(); i++) {
                JSONObject one = content.optJSONObject(i);
                if (one == null) {
                    continue;
                }
                items.add(one.optString("data"));
                pages.add(one.optInt("index"));
                JSONObject pos = one.optJSONObject("text_pos");
                if (pos != null && gid == null) {
                    gid = pos.optString("gid", null);
                }
            }
            ConnectionState state = new ConnectionState();
            Object book = ReaderDataProvider.getInstance().query("READER_GET_MSG_READ_BOOK_INFO", null);
            if (book instanceof ConnectionState) {
                state.novelName = ((ConnectionState) book).novelName;
                gid = gid != null ? gid : ((ConnectionState) book).gid;
            }
            state.gid = state.bookId = gid;
            state.chapterId = state.chapterKey = chapter.optString("id", null);
            state.chapterIndex = chapter.optInt("index", -1);
            state.chapterTitle = chapter.optString("title", null);
            state.position = pages.isEmpty() ? 0 : pages.get(0);
            VoiceSession.getInstance().state = state;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        chapterSeq++;
        item = 0;
        playing = true;
        requestFocus();
        EventBus.getDefault().post("READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST", null);
        if (ready) {
            speakCurrent();
        }
        VoiceController.getInstance().refreshChapter();
        report(PlayState.PLAYING);
    }

    private void speakCurrent() {
        if (tts == null || item >= items.size()) {
            return;
        }
        tts.speak(items.get(item), TextToSpeech.QUEUE_FLUSH, null, chapterSeq + ":" + item);
        VoiceSession.getInstance().state.position = pages.get(item);
        // The reader shows the page being spoken.
        EventBus.getDefault().post("READER_MSG_SYNC_SPEECH_PROGRESS", String.valueOf(pages.get(item)));
        VoiceController.getInstance().gotoPosition();
    }

    /** An item was spoken: the next one follows; after the chapter's last the next chapter is asked for. */
    private void onItemDone(String utteranceId) {
        if (!playing || !(chapterSeq + ":" + item).equals(utteranceId)) {
            return;
        }
        item++;
        if (item < items.size()) {
            speakCurrent();
        } else {
            // The chapter was heard to its end: the book's progress goes to the cloud shelf.
            StatsLogger.execute(new PreloadTask(VoiceController.getInstance()), "PreloadTask", 3);
            VoiceController.getInstance().nextPlay();
        }
    }

    public void pause() {
        playing = false;
        if (tts != null) {
            tts.stop();
        }
        VoiceSession.getInstance().playState = PlayState.PAUSE;
        report(PlayState.PAUSE);
    }

    /** Speaks on from the item that was interrupted. */
    public void resume() {
        playing = true;
        requestFocus();
        if (ready) {
            speakCurrent();
        }
        VoiceSession.getInstance().playState = PlayState.PLAYING;
        report(PlayState.PLAYING);
    }

    /** Stops; a later resume starts the chapter's items again. */
    public void stop() {
        playing = false;
        item = 0;
        if (tts != null) {
            tts.stop();
        }
        abandonFocus();
        VoiceSession.getInstance().playState = PlayState.STOP;
        report(PlayState.STOP);
    }

    /** The speech stops until the reader hands the chapter over again. */
    public void refresh() {
        if (tts != null) {
            tts.stop();
        }
        VoiceSession.getInstance().playState = PlayState.REFRESHING;
    }

    /** Ends the session: the device's text-to-speech is let go. */
    public void shutdown() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        bound = false;
        VoiceSession.getInstance().playState = PlayState.STOP;
    }

    /** The reader opens the next chapter and hands it over. */
    public void playNext() {
        playing = false;
        EventBus.getDefault().post("READER_MSG_PLAY_NEXT", null);
    }

    public void playPrevious() {
        playing = false;
        EventBus.getDefault().post("READER_MSG_PLAY_PREVIOUS", null);
    }

    /** Speaks on from the item of page pos. */
    public void seekTo(int pos) {
        int at = pages.indexOf(pos);
        if (at >= 0) {
            item = at;
            if (playing && ready) {
                speakCurrent();
            }
        }
    }

    /** The speed the user chose (1 slowest .. 9 fastest, 5 normal); the page being read is read again at it. */
    public void setSpeed(int speed) {
        if (tts != null && speed > 0) {
            tts.setSpeechRate(speed / 5f);
            if (playing && ready) {
                speakCurrent();
            }
        }
    }

    private void report(PlayState state) {
        EventBus.getDefault().post("READER_MEG_PLAY_STATUS_CHANGED", state.name());
    }

    private void requestFocus() {
        AudioFocusState state = AudioFocusHolder.state;
        if (state.focusHeld || tts == null) {
            return;
        }
        AudioManager am = (AudioManager) config.AppConfig.getContext().getSystemService(Context.AUDIO_SERVICE);
        AudioFocusListener listener = new AudioFocusListener(state, null);
        if (am != null && am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            state.audioManager = am;
            state.focusListener = listener;
            state.focusHeld = true;
        }
    }

    private void abandonFocus() {
        AudioFocusState state = AudioFocusHolder.state;
        if (state.audioManager != null && state.focusListener != null) {
            state.audioManager.abandonAudioFocus(state.focusListener);
            state.audioManager = null;
            state.focusListener = null;
        }
        state.focusHeld = false;
    }
}
