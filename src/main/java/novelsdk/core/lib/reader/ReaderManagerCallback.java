package novelsdk.core.lib.reader;

/**
 * The SDK's side of the reader's manager: what the reader asks of the SDK.
 */
public abstract class ReaderManagerCallback {
}
