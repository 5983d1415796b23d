package novelkit.base.core.ui.theme;

/** Told when the reader switches between its day and night theme. */
public interface ThemeListener {
    void onThemeChanged(boolean isNight);
}
