package pluginimpl;

import java.util.HashMap;
import java.util.Map;

import jsbridge.JsCallback;
import plugin.ReaderPluginHost;

/** The plugin host: the reader's callbacks, by name (e.g. "exit"). */
public final class ReaderPluginHostImpl extends ReaderPluginHost {
    public final Map<String, JsCallback> callbacks = new HashMap<>();
}
