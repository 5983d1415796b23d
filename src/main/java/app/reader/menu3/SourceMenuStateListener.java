package app.reader.menu3;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

import app.reader.menu2.MenuController;

/** Keeps the controller's stateChanged flag in step with the change-source menu being open. */
public class SourceMenuStateListener implements ChangeSrcMenuView.MenuStateChangeListener {
    public final MenuController controller;

    public SourceMenuStateListener(MenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuStateChanged(boolean shown) {
        controller.stateChanged = shown;
    }
}
