package app.reader.menu3;

import app.reader.menu2.ReaderUtility;
import app.reader.view.ShiftPageViewController;

/** Shows the page at an index in the scroll reading view, run on the UI thread. */
public class ShowPageTask implements Runnable {
    public final int pageIndex;

    public ShowPageTask(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        ShiftPageViewController controller = ReaderUtility.getShiftViewController();
        if (controller != null) {
            controller.showPageAt(pageIndex);
        }
    }
}
