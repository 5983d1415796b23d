/*
 * Forwards each of the three SeekBar callbacks, with the same arguments, to the matching seek
 * method of the BrightMenuView it was built with, so that view holds all the drag handling.
 */
package app.reader.menu3;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BrightMenuView;

/**
 * 亮度菜单 SeekBar 监听器。
 *
 * <p>将 SeekBar 的拖拽事件转发到 {@link BrightMenuView} 的
 * {@code onSeekStarted}、{@code onSeekProgressChanged} 和 {@code onSeekStopped}。</p>
 */
public class BrightSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Receives every forwarded event; a null parent makes each callback throw.
     */
    public final BrightMenuView parent;

    public BrightSeekListener(BrightMenuView parent) {
        this.parent = parent;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        parent.onSeekStarted(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        parent.onSeekProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        parent.onSeekStopped(seekBar);
    }
}
