package paylogic;

import app.novel.reader.buypay.NovelPayManager;
import model.BuyStatus;
import novel.ad.convert.ResultCallback;
import novel.buy.model.PayResult;

/**
 * The answer of buying the whole book: an order is checked for its state; "-1" (payment needed first) and a
 * failed request end as unpaid results.
 */
public class BuyAllListener implements ResultCallback {
    public final NovelPayManager manager;

    public BuyAllListener(NovelPayManager manager) {
        this.manager = manager;
        manager.payType = 0;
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
