package ad;

/**
 * Checks the "payload|signature" pairs that come with chapters. The server's signing key is not
 * held by this app, so no signature is accepted: a chapter link or user mark that needs one is
 * treated as unverified.
 */
public final class SignatureVerifier {
    private SignatureVerifier() {
    }

    public static boolean verify(String sign, String signature) {
        return false;
    }

    public static boolean verifySignature(String payload, String signature) {
        return false;
    }
}
