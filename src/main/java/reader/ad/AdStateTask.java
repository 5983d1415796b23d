/*
 * Runs only from owner state 0, passes through 1, then lands on 2 when canShowAd allows, else 0.
 */
package reader.ad;

public class AdStateTask implements Runnable {
  public final ReaderAdManager owner;

  public AdStateTask(ReaderAdManager owner) {
    this.owner = owner;
  }

  public void run() {
    if (owner.state != 0) {
      return;
    }

    owner.state = 1;
    owner.state = owner.canShowAd() ? 2 : 0;
  }
}
