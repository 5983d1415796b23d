package paylogic;

import app.novel.reader.buypay.NovelPayManager;
import model.BuyStatus;
import novel.ad.convert.ResultCallback;
import novel.buy.model.PayResult;

/**
 * The answer of a chapter buy: an order is checked for its state; "-1" (payment needed first) and a
 * failed request end as unpaid results.
 */
public class ChapterBuyListener implements ResultCallback {
    public final NovelPayManager manager;

    public ChapterBuyListener(NovelPayManager manager) {
        this.manager = manager;
        manager.payType = 1;
    }

    @Override
    public void onSuccess(Object result) {
        BuyStatus status = (BuyStatus) result;
        if (status != null && !"-1".equals(status.status)) {
            manager.requestOrderStatus(status);
        } else {
            manager.handlePayResult(new PayResult(-1, status != null ? status.status : null));
        }
    }

    @Override
    public void onFailure() {
        manager.handlePayResult(new PayResult(-2, null));
    }
}
