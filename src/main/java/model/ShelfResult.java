package model;

import java.util.List;

/**
 * The shelf after a sync with the cloud shelf: its books.
 */
public class ShelfResult {
    public List<OnlineBookInfo> books;
}
