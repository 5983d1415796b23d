package appstate;

/**
 * Holds the running reader application object; callers cast it to the type they need. Null while
 * no reader is open.
 */
public final class AppHolder {
    public static Object app;

    private AppHolder() {
    }
}
