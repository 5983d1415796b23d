/*
 * Runnable that makes the night-mode icon square: it uses the height of the night-mode layout for
 * the icon's maximum and minimum width and height, then redraws the icon.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class MenuIconResizer implements Runnable {

    public final NADefaultMenuView menuView; // owner

    public MenuIconResizer(NADefaultMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // getHeight is 0 until the layout has been laid out, so this gives a useful size only when
        // run after layout.
        int nightMaodeiconWidth = NADefaultMenuView.getNightModeLayout(this.menuView).getHeight();

        // A null icon skips the resizing.
        if (NADefaultMenuView.getNightModeIcon(this.menuView) != null) {
            NADefaultMenuView.getNightModeIcon(this.menuView).setMaxWidth(nightMaodeiconWidth);
            NADefaultMenuView.getNightModeIcon(this.menuView).setMinimumWidth(nightMaodeiconWidth);
            NADefaultMenuView.getNightModeIcon(this.menuView).setMaxHeight(nightMaodeiconWidth);
            NADefaultMenuView.getNightModeIcon(this.menuView).setMinimumHeight(nightMaodeiconWidth);
            NADefaultMenuView.getNightModeIcon(this.menuView).invalidate();
        }
    }
}
