package plugin;

/** The reader's plugin host; instance is the one in use, null until the bridge is made ready. */
public abstract class ReaderPluginHost {
    public static ReaderPluginHost instance;
}
