package reader.menu;

/** Tracks toolbar menu state that outlives one menu: the "more" panel shown and auto-scroll started from the menu. */
public class MenuStateTracker {
    private static final MenuStateTracker INSTANCE = new MenuStateTracker();

    public int markMoreShownCount;
    public boolean autoScrollStarted;

    public static MenuStateTracker getInstance() {
        return INSTANCE;
    }

    public void onMarkMoreShown() {
        markMoreShownCount++;
    }

    public void setAutoScrollState(boolean started) {
        autoScrollStarted = started;
    }
}
