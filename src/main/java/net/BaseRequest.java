package net;

import novel.ad.convert.ResultCallback;

/**
 * A request of the SDK: it is started with execute and answers its callback.
 */
public abstract class BaseRequest {
    public ResultCallback callback;

    /** Starts the request; false when it could not be started. */
    public abstract boolean execute();

    /** Starts the request without an answer kept from before; false when it could not be started. */
    public boolean executeNoCache() {
        return execute();
    }

    /** Sends the request; its answer goes to callback. False when it could not be sent. */
    public boolean start() {
        return execute();
    }
}
