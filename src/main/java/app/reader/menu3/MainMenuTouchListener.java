/*
 * Touch listener whose constructor ignores its MainMenuView argument. Returning false leaves every
 * event unconsumed for the touched view.
 */
package app.reader.menu3;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

/**
 * 主菜单触摸监听器。
 *
 * <p>始终返回 {@code false}，不消费触摸事件。</p>
 */
public class MainMenuTouchListener implements View.OnTouchListener {

    public MainMenuTouchListener(MainMenuView parent) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
