package shiftpage;

import app.reader.view.ShiftPageViewController;

/** Resets the scroll reading view's shared tracking state when the reader is left. */
public final class ShiftPageTracker {
    private ShiftPageTracker() {
    }

    public static void reset() {
        ShiftPageViewController.suspended = false;
        ShiftPageViewController.scrollInProgress = false;
        ShiftPageViewController.lastBackPosition = -1;
    }
}
