/*
 * Menu item that adds a hint string to BaseMenuItem. Both constructors pass their arguments to the
 * parent and then assign type 4 after the parent constructor has run.
 */
package app.reader.menu3;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 带提示文字的菜单项。继承 {@link BaseMenuItem}，添加 {@link #hint} 字段，类型固定为 4。
 */
public class HintMenuItem extends BaseMenuItem {
    /**
     * Starts as an empty string, so getHint returns null only if the field is assigned null
     * directly.
     */
    public String hint = "";

    public HintMenuItem(Context context, int typeId, CharSequence title) {
        super(context, typeId, title);
        type = 4;
    }

    public HintMenuItem(Context context, int typeId, CharSequence title,
                 Drawable iconNormal, Drawable iconSelected) {
        super(context, typeId, title, iconNormal, iconSelected);
        type = 4;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
    }
}
