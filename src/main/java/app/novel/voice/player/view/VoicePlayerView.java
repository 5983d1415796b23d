package app.novel.voice.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.chapter.ChapterLoader;
import app.novel.event.EventBus;
import app.novel.voice.VoiceController;
import app.novel.voice.VoiceSession;
import app.novel.voice.player.PlayState;

/** The listening player: the chapter, the book's author and the play state, with play/pause, previous, next and stop. */
public class VoicePlayerView extends LinearLayout {
    public final TextView titleView;
    public final TextView authorView;
    public final TextView stateView;
    public final TextView chapterTypeView;
    public final TextView playButton;
    /** The state shown. */
    public PlayState state = PlayState.STOP;

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.novel_voice_player_view, this, true);
        titleView = findViewById(R.id.voice_player_title);
        authorView = findViewById(R.id.voice_player_author);
        stateView = findViewById(R.id.voice_player_state);
        chapterTypeView = findViewById(R.id.voice_player_chapter_type);
        playButton = findViewById(R.id.voice_player_play);
        playButton.setOnClickListener(v -> {
            if (state == PlayState.PLAYING) {
                VoiceController.getInstance().pauseAndStore();
            } else {
                VoiceController.getInstance().resumePlay();
            }
        });
        // The controller's nextPage checks the chapter before the current one and plays it.
        findViewById(R.id.voice_player_prev).setOnClickListener(v -> VoiceController.getInstance().nextPage());
        findViewById(R.id.voice_player_next).setOnClickListener(v -> VoiceController.getInstance().nextPlay());
        findViewById(R.id.voice_player_stop).setOnClickListener(v -> VoiceController.getInstance().stopPlay());
        // The reader's speed menu; the speed picked comes back as the voice settings.
        findViewById(R.id.voice_player_speed).setOnClickListener(v -> EventBus.getDefault().post("READER_MSG_SHOW_TTS_SPEED_MENU", null));
    }

    /** Joins the session: the session shows its state here. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VoiceSession session = VoiceSession.getInstance();
        session.playerView = this;
        if (session.isActive()) {
            setTitle(session.getTitle());
            setAuthor(ChapterLoader.getInstance().getAuthor(session.state));
            VoiceController.getInstance().notifyType(this);
        }
        updateState(session.playState);
        VoiceController.getInstance().onReady();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (VoiceSession.getInstance().playerView == this) {
            VoiceSession.getInstance().playerView = null;
        }
    }

    public void updateState(PlayState state) {
        this.state = state;
        showState(state);
    }

    /** Shows the state: its word, and the play button as pause while playing. */
    public void showState(PlayState state) {
        this.state = state;
        int word;
        switch (state) {
            case PLAYING:
                word = R.string.voice_player_playing;
                break;
            case PAUSE:
            case PAUSE_PLAYING:
                word = R.string.voice_player_paused;
                break;
            case REFRESHING:
                word = R.string.voice_player_loading;
                break;
            default:
                word = R.string.voice_player_stopped;
        }
        stateView.setText(word);
        playButton.setText(state == PlayState.PLAYING ? R.string.voice_player_pause : R.string.voice_player_play);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAuthor(String author) {
        authorView.setText(author);
    }

    /** 0 a bought chapter, 1 a paid one not bought, -1 a free one; payState 1 while the pay preview shows. */
    public void setChapterType(int type, int payState) {
        chapterTypeView.setText(type == 0 ? R.string.voice_player_chapter_bought
                : type == 1 ? R.string.voice_player_chapter_paid : R.string.voice_player_chapter_free);
    }
}
