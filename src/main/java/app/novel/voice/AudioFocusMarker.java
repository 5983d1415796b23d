package app.novel.voice;

/** Marks who asked for the audio focus; the focus listener takes it but keeps nothing of it. */
public class AudioFocusMarker {
}
