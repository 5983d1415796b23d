package app.core.lib.account.type;

/**
 * How a request asks for sign-in.
 */
public enum LoginType {
    LOGIN("login");

    public final String code;

    LoginType(String code) {
        this.code = code;
    }
}
