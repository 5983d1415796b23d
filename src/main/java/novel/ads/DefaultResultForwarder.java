package novel.ads;

import novel.ad.convert.ResultCallback;
import novel.ad.repository.ResultListener;

/** Hands the default reward ad to the waiting callback. */
public class DefaultResultForwarder implements ResultListener {
    public final ResultCallback callback;

    public DefaultResultForwarder(AdDetailDialogListener outer, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj) {
        callback.onResult(obj);
    }
}
