package listener;

/**
 * Where the reader sends its events.
 */
public class ReaderEvents {
}
