/*
 * Holds one static, process-wide AudioFocusState shared by its users.
 */
package app.novel.voice;

public abstract class AudioFocusHolder {
    public static final AudioFocusState state = new AudioFocusState();
}
