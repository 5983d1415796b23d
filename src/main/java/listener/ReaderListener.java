package listener;

/**
 * Listens to the reader for the SDK.
 */
public class ReaderListener {
}
