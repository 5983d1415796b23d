package app.novel.pay;

/**
 * Whether the pay preview takes the touches on it, so that they don't reach the page below.
 */
public class TouchOwner {
    public boolean consume;
}
