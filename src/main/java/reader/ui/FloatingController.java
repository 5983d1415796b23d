package reader.ui;

/**
 * The reader's floating controls (buttons over the page): off while a full-page ad covers it.
 */
public final class FloatingController {
    private static final FloatingController INSTANCE = new FloatingController();
    private boolean enabled = true;

    public static FloatingController getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
