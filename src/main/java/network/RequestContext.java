package network;

/**
 * The request an answer belongs to: its request type.
 */
public final class RequestContext {
    public final String action;

    public RequestContext(String action) {
        this.action = action;
    }
}
