package app.reader.theme;

/** Told when the reader's theme changes; mode is the banner renderer's theme mode (1 dark, 2 light, 0 unset). */
public interface ThemeChangeListener {
    void onThemeChanged(int mode);
}
