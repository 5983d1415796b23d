package events;

/**
 * Sent when the shelf has changed and its views should reload.
 */
public class ShelfRefreshEvent {
}
