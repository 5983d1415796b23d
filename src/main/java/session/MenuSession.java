package session;

import jsbridge.JsCallback;

/** The setting menu's session: data and a callback cached while the menu is in use, dropped when a setting changes. */
public class MenuSession {
    private static MenuSession instance;

    public Object cachedData;
    public JsCallback cachedCallback;

    public static synchronized MenuSession getInstance() {
        if (instance == null) {
            instance = new MenuSession();
        }
        return instance;
    }

    /** Drops the cached data; a setting has changed what it was built from. */
    public void reset() {
        cachedData = null;
    }

    /** Ends the session; the next getInstance() starts a new one. */
    public void release() {
        synchronized (MenuSession.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
