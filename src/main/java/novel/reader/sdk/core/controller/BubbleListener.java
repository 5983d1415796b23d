package novel.reader.sdk.core.controller;

/** Told when a tip bubble shows, is tapped and goes away. */
public interface BubbleListener {
    void onShow();

    void onBubbleClick();

    void onDismiss();
}
