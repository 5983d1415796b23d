package track;

/**
 * Sets up tracking for one request.
 */
public class TrackerInit {
}
