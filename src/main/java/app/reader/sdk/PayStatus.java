package app.reader.sdk;

/** The pay state shown on a chapter's pay page. */
public enum PayStatus {
    STATUS_PAID, STATUS_NOT_PAY, STATUS_NOT_LOGIN
}
