package reader.model;

/** A place in a chapter's text: the index of a character. */
public class TextPosition implements Position {
    public final int index;

    public TextPosition(int index) {
        this.index = index;
    }
}
