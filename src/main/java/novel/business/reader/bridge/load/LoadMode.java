package novel.business.reader.bridge.load;

/**
 * How a load task is queued: at once from the network, or as the book's last-page data.
 */
public enum LoadMode {
    ONLINEIMMEDIATELY,
    LAST_PAGE_DATA
}
