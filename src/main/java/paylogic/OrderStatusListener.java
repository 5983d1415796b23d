package paylogic;

import app.novel.reader.buypay.NovelPayManager;
import model.BuyStatus;
import novel.ad.convert.ResultCallback;
import novel.buy.model.PayResult;

/**
 * The state of an order: only "1" (paid) gives code 1, which asks for the chapter's preview again;
 * anything else ends as unpaid.
 */
public class OrderStatusListener implements ResultCallback {
    public final NovelPayManager manager;
    public final BuyStatus order;

    public OrderStatusListener(NovelPayManager manager, BuyStatus order) {
        this.manager = manager;
        this.order = order;
    }

    @Override
    public void onSuccess(Object result) {
        BuyStatus status = (BuyStatus) result;
        boolean paid = status != null && "1".equals(status.status);
        manager.handlePayResult(new PayResult(paid ? 1 : -1, status != null ? status.status : null));
    }

    @Override
    public void onFailure() {
        manager.handlePayResult(new PayResult(-2, null));
    }
}
