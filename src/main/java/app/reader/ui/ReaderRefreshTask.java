package app.reader.ui;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu2.MenuController;
import app.reader.menu2.ReaderUtility;

/** Once the scroll mode's list is up, brings the reader's toolbar menu in line with it (run on the UI thread). */
public class ReaderRefreshTask implements Runnable {
    public final FBReader reader;

    public ReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader == null || reader.isFinishing()) {
            return;
        }
        MenuController controller = ReaderUtility.getMenuController();
        if (controller != null) {
            controller.updateMainMenuVisibility();
        }
    }
}
