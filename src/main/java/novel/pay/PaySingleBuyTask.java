/*
 * Runnable that passes a fetched ChapterBuyDetail to the PaySingleView's buy controller for
 * display, always with BuyType.MUTIBUY.
 */
package novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.reader.buypay.BuyType;
import novel.buy.model.ChapterBuyDetail;

public class PaySingleBuyTask implements Runnable {
    public final PaySingleCallback outer;
    public final ChapterBuyDetail data;

    public PaySingleBuyTask(PaySingleCallback callback, ChapterBuyDetail detail) {
        outer = callback;
        data = detail;
    }

    @Override
    public void run() {
        // A null detail or a missing buy controller skips the call.
        if (data != null && PaySingleView.getBuyController(outer.presenter.view) != null) {
            PaySingleView.getBuyController(outer.presenter.view).showBuyDetail(data, BuyType.MUTIBUY);
        }
    }
}
