/*
 * Compares each reported progress with the value held in BrightnessStore, stores the new value,
 * and sends one size step to the text-size view's item click listener. A drag start does nothing.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

import settings.BrightnessStore;

/**
 * 字号菜单进度监听器（StickyProgressBar.OnProgressListener）。将进度写入
 * {@code BrightnessStore}，并根据涨跌方向向 {@link TextSizeMenuView} 的菜单项点击监听
 * 分发字号增大（19）/ 减小（18）。
 *
 * <ul>
 *   <li>拖拽中（{@link #onProgressChanged}）：进度未变化时不处理</li>
 *   <li>拖拽结束（{@link #onStopTrackingTouch}）：总是写入并分发</li>
 * </ul>
 */
public class TextSizeSeekListener implements StickyProgressBar.OnProgressListener {

    public final TextSizeMenuView parent;

    public TextSizeSeekListener(TextSizeMenuView parent) {
        this.parent = parent;
    }

    @Override
    public void onProgressChanged(int progress, int max) {
        BrightnessStore store = BrightnessStore.getInstance();
        int current = store.getBrightness();
        // An unchanged value ends here, so repeated reports of the same position send nothing.
        if (current == progress) {
            return;
        }
        // The value is stored before dispatching, so the next report is compared with this one.
        // One step is sent however far the value moved: stored 3 and progress 6 store 6 and send
        // only 19.
        store.setBrightness(progress);
        // With no listener, the new value is still stored.
        if (TextSizeMenuView.getItemClickListener(parent) != null) {
            int action = progress - current > 0 ? 19 : 18;
            TextSizeMenuView.getItemClickListener(parent).onMenuItemClick(action);
        }
    }

    @Override
    public void onStartTrackingTouch(int progress, int max) {
    }

    @Override
    public void onStopTrackingTouch(int progress, int max) {
        BrightnessStore store = BrightnessStore.getInstance();
        // A drag's moves were dispatched already: an unchanged value ends it without a change.
        int current = store.getBrightness();
        if (current == progress) {
            return;
        }
        // As during the drag, a changed final value is stored and one step, 19 or 18, is sent.
        store.setBrightness(progress);
        if (TextSizeMenuView.getItemClickListener(parent) != null) {
            int action = progress - current > 0 ? 19 : 18;
            TextSizeMenuView.getItemClickListener(parent).onMenuItemClick(action);
        }
    }
}
