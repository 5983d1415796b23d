package novel.sdk.core.account.login;

/**
 * Told of sign-in events.
 */
public interface LoginListener {
    void onEvent(Object event);
}
