package reader.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** Holds the reader's network-change receiver and the context it is registered with. */
public class NetworkReceiverHolder {
    private static final NetworkReceiverHolder INSTANCE = new NetworkReceiverHolder();

    public Context context;
    public BroadcastReceiver receiver;
    public boolean registered;

    public static NetworkReceiverHolder getInstance() {
        return INSTANCE;
    }

    /** Registers receiver for connectivity changes with context, once. */
    public void register(Context context, BroadcastReceiver receiver) {
        if (registered) {
            return;
        }
        this.context = context.getApplicationContext();
        this.receiver = receiver;
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }
}
