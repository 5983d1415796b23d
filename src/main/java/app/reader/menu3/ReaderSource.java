package app.reader.menu3;

import android.content.Context;

/** The reward item of the main menu, handed to the host's menu item handler. */
public class ReaderSource extends BaseMenuItem {
    public ReaderSource(Context context, int id, CharSequence title) {
        super(context, id, title);
    }
}
