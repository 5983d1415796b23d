/*
 * Pauses voice reading and stores the position when audio focus is lost, then abandons focus and
 * clears the shared focus state.
 */
package app.novel.voice;

import android.media.AudioManager;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusState state;

    public AudioFocusListener(AudioFocusState state, AudioFocusMarker marker) {
        this.state = state;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (!VoiceSession.getInstance().isPlaying()) {
            return;
        }
        // The values -1 and -2 are AudioManager's permanent and transient focus-loss codes.
        // Ducking and focus gains are ignored.
        if ((focusChange == -2 || focusChange == -1) && VoiceSession.getInstance().isPlaying()) {
            VoiceController.getInstance().pauseAndStore();
            AudioFocusState state = this.state;
            // Focus is abandoned and cleared only when both the manager and the listener are set;
            // focusHeld is reset in either case.
            if (state.audioManager != null
                    && state.focusListener != null) {
                state.audioManager.abandonAudioFocus(state.focusListener);
                state.audioManager = null;
                state.focusListener = null;
            }
            state.focusHeld = false;
        }
    }
}
