package app.novel.reader.buy.model;

/**
 * The pay state of the chapter shown: a status detail and an error message. The last one applied
 * is what the reader shows.
 */
public class PayStateInfo {
    public static String currentStatusDetail;
    public static String currentErrorMessage;

    public String statusDetail;
    public String errorMessage;

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static void applyStatusDetail(String statusDetail) {
        currentStatusDetail = statusDetail;
    }

    public static void applyErrorMessage(String errorMessage) {
        currentErrorMessage = errorMessage;
    }
}
