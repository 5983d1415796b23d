package app.reader.text;

/** Names one page of the scroll mode: its chapter and the text position it starts at. */
public final class PageKey {
    public final int chapterIndex;
    public final String textPosition;

    public PageKey(int chapterIndex, String textPosition) {
        this.chapterIndex = chapterIndex;
        this.textPosition = textPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageKey)) {
            return false;
        }
        PageKey other = (PageKey) o;
        return chapterIndex == other.chapterIndex && java.util.Objects.equals(textPosition, other.textPosition);
    }

    @Override
    public int hashCode() {
        return chapterIndex * 31 + (textPosition == null ? 0 : textPosition.hashCode());
    }

    /** "chapterIndex:textPosition", the form the scroll mode's loaded keys use. */
    @Override
    public String toString() {
        return chapterIndex + ":" + textPosition;
    }
}
