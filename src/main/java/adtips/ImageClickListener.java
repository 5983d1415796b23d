package adtips;

import android.view.View;

import app.novel.reader.buyfree.BuyFreeAdTipsView;

/**
 * A tap on the tips view's picture, handed to its listener.
 */
public class ImageClickListener implements View.OnClickListener {
    public final BuyFreeAdTipsView view;

    public ImageClickListener(BuyFreeAdTipsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (BuyFreeAdTipsView.getListener(view) != null) {
            BuyFreeAdTipsView.getListener(view).onImageClick();
        }
    }
}
