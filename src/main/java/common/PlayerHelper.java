package common;

/** What the SDK asks of its host about the user and the connection. */
public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** The host app has no sign-in, so no user is ever logged in. */
    public static boolean isLogin() {
        return false;
    }

    /** The SDK's own hosts are reached over HTTPS. */
    public static boolean isHttpsEnabled() {
        return true;
    }

    /** The account service needs no setting up: the host has no sign-in. */
    public static void prepare() {
    }

    /** The signed-in user's id; with no sign-in there is none, so the caller's default comes back. */
    public static String getUid(String defaultValue) {
        return defaultValue;
    }
}
