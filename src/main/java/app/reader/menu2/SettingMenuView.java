package app.reader.menu2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

import com.example.novelaarmerge.R;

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
        android.view.LayoutInflater.from(context).inflate(R.layout.bdreader_menu_setting, this, true);
        LinearLayout content = findViewById(R.id.bdreader_menu_setting_panel);
        brightSeekBar = findViewById(R.id.bdreader_menu_setting_bright);
        textSizeMenu = new TextSizeMenuView(context);
        content.addView(textSizeMenu, 1);
        // The page backgrounds are items 3 to 8 of the click listener (ReaderMenuItemClickListener).
        int[] backgrounds = {R.id.bdreader_menu_bg_simple, R.id.bdreader_menu_bg_eye_friendly, R.id.bdreader_menu_bg_parchment,
                R.id.bdreader_menu_bg_memory, R.id.bdreader_menu_bg_darkyellow, R.id.bdreader_menu_bg_gray};
        for (int i = 0; i < backgrounds.length; i++) {
            final int item = 3 + i;
            findViewById(backgrounds[i]).setOnClickListener(v -> performMenuClick(item));
        }
    }

    /** Shows in the theme's colours. */
    @Override
    public void show() {
        findViewById(R.id.bdreader_menu_setting_panel).setBackgroundColor(getResources().getColor(
                ReaderUtility.isDefaultDark() ? R.color.bdreader_menu_bg_night : R.color.bdreader_menu_bg_day));
        super.show();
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
