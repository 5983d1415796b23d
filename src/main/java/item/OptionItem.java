package item;

/**
 * One option line of a dialog: its text and id.
 */
public class OptionItem {
    public final String mText;
    public final int id;

    public OptionItem(String text, int id) {
        this.mText = text;
        this.id = id;
    }
}
