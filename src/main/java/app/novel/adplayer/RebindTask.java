/*
 * Posted by rebindAd. It calls playAd with the card and whatever view the manager holds at run
 * time.
 */
package app.novel.adplayer;

import model.CardItem;

public class RebindTask implements Runnable {
    public final AdVideoManager owner;
    public final CardItem ad;

    public RebindTask(AdVideoManager owner, CardItem ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        this.owner.playAd(this.ad, this.owner.adView);
    }
}
