package bridge;

import plugin.ReaderPluginHost;
import pluginimpl.ReaderPluginHostImpl;

/** Makes the reader's plugin bridge ready: the host exists once this returns. */
public final class BridgeInitializer {
    private BridgeInitializer() {
    }

    public static synchronized void ensureReady() {
        if (ReaderPluginHost.instance == null) {
            ReaderPluginHost.instance = new ReaderPluginHostImpl();
        }
    }
}
