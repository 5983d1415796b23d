package app.reader.page;

/** Direction a page turns in; horizontal for the side-to-side ones. */
public enum AnimationType {
    leftToRight(true), rightToLeft(true), up(false), down(false);

    public final boolean horizontal;

    AnimationType(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
