package app.core.lib.account.type;

/**
 * The kind of account a request is made for.
 */
public enum AccountType {
    NATIVE("native");

    public final String value;

    AccountType(String value) {
        this.value = value;
    }
}
