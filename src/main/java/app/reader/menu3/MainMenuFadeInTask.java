/*
 * Runnable that finishes a fade-in. When a content view is present it sets full opacity and
 * enables the action button, then always calls onFadeInFinished.
 */
package app.reader.menu3;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuFadeInTask implements Runnable {
    public final MainMenuView menuView;

    public MainMenuFadeInTask(MainMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        if (MainMenuView.getContentView(menuView) != null) {
            MainMenuView.getContentView(menuView).setAlpha(1.0F);
            MainMenuView.getActionButton(menuView).setEnabled(true);
        }

        MainMenuView.onFadeInFinished(menuView);
    }
}
