package app.reader.chapter;

/** How buying a chapter ended. */
public enum PayResult {
    SUCCESS, FAILED_PAY, FAILED_LOGIN_ERROR
}
