/*
 * Defers a playAd call with the card and view fixed at construction. RebindTask, by contrast,
 * reads the manager's view when it runs.
 */
package app.novel.adplayer;

import android.view.View;

import model.CardItem;

public class CoverBindTask implements Runnable {
    public final AdVideoManager owner;
    public final CardItem ad;
    public final View view;

    public CoverBindTask(AdVideoManager owner, CardItem ad, View view) {
        this.owner = owner;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        this.owner.playAd(this.ad, this.view);
    }
}
