/*
 * Holds one menu entry: a context and id fixed at construction, plus a title, icons, kind and text
 * that can still be changed.
 */
package app.reader.menu3;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** An item of the reader's menus: its id, title, icons, kind (type) and text. */
public class BaseMenuItem {
    public final Context context;
    public final int id;
    public CharSequence title;
    public Drawable iconNormal;
    public Drawable iconSelected;
    /**
     * Neither constructor sets type or text, so they start as 0 and null until a caller assigns
     * them.
     */
    public int type;
    public String text;

    public BaseMenuItem(Context context, int id, CharSequence title) {
        this(context, id, title, null, null);
    }

    public BaseMenuItem(Context context, int id, CharSequence title, Drawable iconNormal, Drawable iconSelected) {
        this.context = context;
        this.id = id;
        this.title = title;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
    }
}
