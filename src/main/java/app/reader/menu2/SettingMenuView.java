package app.reader.menu2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

import org.geometerplus.android.fbreader.FBReader;

/** The reader's setting menu: brightness bar, font size row and the other setting items. */
public class SettingMenuView extends BMenuView {
    public final FBReader fbReader;
    public final SeekBar brightSeekBar;
    public final TextSizeMenuView textSizeMenu;
    public MenuController controller;
    /** Font size as shown to the user. */
    public int fontSize;

    public SettingMenuView(Context context, FBReader fbReader) {
        super(context);
        this.fbReader = fbReader;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        brightSeekBar = new SeekBar(context);
        textSizeMenu = new TextSizeMenuView(context);
        content.addView(brightSeekBar);
        content.addView(textSizeMenu);
        addView(content);
    }

    public void setMenuViewController(MenuController controller) {
        this.controller = controller;
    }

    /** Item clicks of this menu, including the font size row. */
    @Override
    public void setMenuClickListener(MenuItemClickListener listener) {
        super.setMenuClickListener(listener);
        textSizeMenu.setItemClickListener(listener);
    }

    public void setBrightSeekBarListener(SeekBarListener listener) {
        brightSeekBar.setOnSeekBarChangeListener(listener);
    }

    public void updateFontSize(int size) {
        fontSize = size;
        textSizeMenu.progressBar.setProgress(size);
    }
}
