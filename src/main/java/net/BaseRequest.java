package net;

import novel.ad.convert.ResultCallback;

/**
 * A request of the SDK: it is started with execute and answers its callback.
 */
public abstract class BaseRequest {
    public ResultCallback callback;

    /** Starts the request; false when it could not be started. */
    public abstract boolean execute();
}
