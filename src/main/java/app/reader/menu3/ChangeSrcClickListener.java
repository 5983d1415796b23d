/*
 * Turns a click into a showSourceList call on the held ChangeSrcMenuView. The clicked view is
 * ignored, so several views can share one listener.
 */
package app.reader.menu3;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/**
 * 换源按钮点击监听器。点击后调用 {@link ChangeSrcMenuView#showSourceList()}。
 */
public class ChangeSrcClickListener implements android.view.View.OnClickListener {

    public final ChangeSrcMenuView menuView;

    public ChangeSrcClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        menuView.showSourceList();
    }
}
