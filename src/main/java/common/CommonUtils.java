package common;

/** The SDK's small string helpers. */
public final class CommonUtils {

    /** A builder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
