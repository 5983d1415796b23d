/*
 * Runnable that only asks the owner to report an ad impression.
 */
package reader.ad;

public class RefreshAdTask implements Runnable {
  public final ReaderAdManager owner;

  public RefreshAdTask(ReaderAdManager owner) {
    this.owner = owner;
  }

  public void run() {
    owner.reportImpression();
  }
}
