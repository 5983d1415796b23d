package readerstate;

/** The barrage (danmu) layer over the page: counts the user's on/off toggles and keeps whether it shows. */
public final class BarrageManager {
    private static final BarrageManager INSTANCE = new BarrageManager();
    public boolean visible;
    public int toggleCount;

    public static BarrageManager getInstance() {
        return INSTANCE;
    }

    /** The user flipped the barrage switch. */
    public synchronized void onToggle() {
        visible = !visible;
        toggleCount++;
    }
}
