/*
 * Shared focus bookkeeping: the manager, the listener, and whether focus is held.
 */
package app.novel.voice;

import android.media.AudioManager;

public class AudioFocusState {
    public AudioManager audioManager;
    public boolean focusHeld;
    public AudioFocusListener focusListener;
}
