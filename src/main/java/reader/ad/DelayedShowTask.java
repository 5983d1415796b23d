package reader.ad;

/**
 * Shows the tail ad once its delay has passed (event 0).
 */
public class DelayedShowTask implements Runnable {
    public final TallaTraAd owner;

    public DelayedShowTask(TallaTraAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleAdState(0);
    }
}
