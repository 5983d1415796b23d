package reader.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.theme.ThemeChangeListener;

/** Hands the lite reader's life events (the theme changes) to the listeners registered with it. */
public final class MainLiteReaderLifecycleDispatcher {
    private static final MainLiteReaderLifecycleDispatcher INSTANCE = new MainLiteReaderLifecycleDispatcher();

    public final List<ThemeChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static MainLiteReaderLifecycleDispatcher getInstance() {
        return INSTANCE;
    }
}
