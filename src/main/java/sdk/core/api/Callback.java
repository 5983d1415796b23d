package sdk.core.api;

/**
 * A callback handed to the SDK's core; its implementers (ActivityCallback, ReaderCallbackTask)
 * are passed around only by this type.
 */
public interface Callback {
}
