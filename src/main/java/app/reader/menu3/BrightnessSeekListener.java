/*
 * Turns brightness SeekBar drags into calls of the increaseBrightness JsCallback kept in the
 * MenuController's reader state. Values are scaled by the max of the AndroidLibrary brightness
 * option. A drag start sends the current level only when it is 0. Moves send a scaled value only
 * when the user caused them. A drag end records a toolbar-menu statistics event and sends nothing.
 */
package app.reader.menu3;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BMenuView;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.stat.StatEvent;
import app.reader.menu2.MenuController;
import jsbridge.JsCallback;
import app.reader.assets.AndroidLibrary;
import app.novel.shelf.StatsLogger;

/**
 * 亮度调节 SeekBar 监听器（{@link BMenuView.SeekBarListener}）。
 *
 * <p>用户拖动时：按进度与最大亮度换算亮度值，通过 {@code increaseBrightness} 回调下发。
 * 拖拽开始（{@link #onStartTrackingTouch}）：当前亮度为 0 时下发 0。
 * 拖拽结束（{@link #onStopTrackingTouch}）：通过 {@link UbcLogger} 上报 UBC。</p>
 */
public class BrightnessSeekListener implements BMenuView.SeekBarListener {

    public final MenuController reader;

    public BrightnessSeekListener(MenuController reader) {
        this.reader = reader;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        AndroidLibrary lib = (AndroidLibrary) ZLibrary.Instance();
        if (lib != null) {
            int level = lib.brightnessOption.getLevel();
            if (level == 0) {
                JsCallback cb = reader.readerState.callbacks.get (
                        "increaseBrightness");
                if (cb != null) {
                    cb.call(new Object[]{level});
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AndroidLibrary lib = (AndroidLibrary) ZLibrary.Instance();
        // Progress changes made from code are ignored, so moving the bar programmatically does not
        // call the callback.
        if (lib != null && fromUser) {
            // Casting progress to float first keeps the fraction. Progress 50 with a max of 200
            // gives 0.5 * 200 = 100, which is truncated to int when sent.
            float brightness = (float) progress / 100 * lib.brightnessOption.max;
            JsCallback cb = reader.readerState.callbacks.get (
                    "increaseBrightness");
            if (cb != null) {
                cb.call(new Object[]{(int) brightness});
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        StatsLogger.logEvent (
                StatEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "reader_setting", "brightness");
    }
}
