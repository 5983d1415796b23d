package user;

/** The signed-in user of the SDK. The host has no sign-in, so there is no user id. */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public final String userId = "";

    public static UserSession getInstance() {
        return INSTANCE;
    }
}
