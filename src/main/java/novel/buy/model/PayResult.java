package novel.buy.model;

/**
 * The result of a payment: its code (1 asks for a new preview) and message.
 */
public class PayResult {
    public int code;
    public String message;

    public PayResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
