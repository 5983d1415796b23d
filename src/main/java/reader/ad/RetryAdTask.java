/*
 * Runnable that only asks the owner to report an ad impression.
 */
package reader.ad;

public class RetryAdTask implements Runnable {
  public final ReaderAdManager owner;

  public RetryAdTask(ReaderAdManager owner) {
    this.owner = owner;
  }

  public void run() {
    owner.reportImpression();
  }
}
