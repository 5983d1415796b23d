package adtips;

import android.view.View;

import app.novel.reader.buyfree.BuyFreeAdTipsView;

/**
 * A tap on the tips view's close button, handed to its listener.
 */
public class CloseClickListener implements View.OnClickListener {
    public final BuyFreeAdTipsView view;

    public CloseClickListener(BuyFreeAdTipsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (BuyFreeAdTipsView.getListener(view) != null) {
            BuyFreeAdTipsView.getListener(view).onClose();
        }
    }
}
