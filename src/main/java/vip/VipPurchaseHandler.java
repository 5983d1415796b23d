package vip;

import android.content.Context;

import app.reader.menu3.ReaderPageCallback;

/** Opens the host's VIP purchase flow; the callback is told when it is done. */
public interface VipPurchaseHandler {
    void handle(ReaderPageCallback callback, Context context, String source);
}
