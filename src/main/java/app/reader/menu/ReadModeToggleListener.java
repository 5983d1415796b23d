/*
 * Click handler that flips the reader activity's switch and shows the matching on or off icon on
 * the menu's switch button. With no activity it does nothing.
 */
package app.reader.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.reader.menu2.ReaderUtility;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

/**
 * 切换开关状态并更新开关图标
 * */
public class ReadModeToggleListener implements View.OnClickListener {

    public final NADefaultMenuView menuView; // owner
    public final LiteReaderActivity activity;

    public ReadModeToggleListener(NADefaultMenuView menuView, LiteReaderActivity activity) {
        this.menuView = menuView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (this.activity != null) {
            // isClosed holds the state from before the click, so the icon matches the new state: a
            // switch that was off turns on and gets "bdreader_switch_button_turn_on".
            boolean isClosed = this.activity.isSwitchOn();
            this.activity.setSwitchOn(!isClosed);
            String key = !isClosed ? "bdreader_switch_button_turn_on" : "bdreader_switch_button_turn_off";
            Drawable drawable = ReaderUtility.getNovelDrawable(key);
            NADefaultMenuView.getSwitchButton(this.menuView).setImageDrawable(drawable);
        }
    }
}
