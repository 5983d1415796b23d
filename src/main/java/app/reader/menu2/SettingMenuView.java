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
        joinSettingItems(context, content);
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
        // The font size row's seek listener keeps the shown size in BrightnessStore to tell the direction of a move.
        settings.BrightnessStore.getInstance().setBrightness(size);
        textSizeMenu.progressBar.setProgress(size);
    }

    /** The page-turn chooser, a row of this menu. */
    public com.baidu.searchbox.reader.view.ChangePageMenuView changePageMenu;

    /**
     * The other items of ReaderMenuItemClickListener: brightness down/up (2, 1), font size
     * smaller/bigger (18, 19), line spacing (15-17), portrait/landscape (9, 13) and more settings
     * (12); the page-turn chooser; the font row shows the current size.
     */
    private void joinSettingItems(Context context, LinearLayout content) {
        int[][] items = {{R.id.bdreader_menu_bright_down, 2}, {R.id.bdreader_menu_bright_up, 1},
                {R.id.bdreader_menu_font_smaller, 18}, {R.id.bdreader_menu_font_bigger, 19},
                {R.id.bdreader_menu_line_close, 15}, {R.id.bdreader_menu_line_middle, 16}, {R.id.bdreader_menu_line_loose, 17},
                {R.id.bdreader_menu_portrait, 9}, {R.id.bdreader_menu_landscape, 13}, {R.id.bdreader_menu_more_setting, 12}};
        for (final int[] item : items) {
            findViewById(item[0]).setOnClickListener(v -> performMenuClick(item[1]));
        }
        changePageMenu = new com.baidu.searchbox.reader.view.ChangePageMenuView(context);
        content.addView(changePageMenu, content.indexOfChild(findViewById(R.id.bdreader_menu_more_setting)));
        org.geometerplus.zlibrary.core.library.ZLibrary library = org.geometerplus.zlibrary.core.library.ZLibrary.Instance();
        if (library != null) {
            brightSeekBar.setProgress(library.getBrightnessLevel());
        }
        updateFontSize(reader.config.FontSizeConfig.getInstance().fontSizeOption.getValue() + 1);
    }
}
