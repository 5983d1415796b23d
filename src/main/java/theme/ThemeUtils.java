package theme;

/** Whether the SDK shows its night theme (as the host set it). */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }
}
