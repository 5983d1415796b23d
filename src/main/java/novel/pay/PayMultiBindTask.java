/*
 * Runnable, posted to the UI thread by PayMultiCallback, that stores a fetched ChapterBuyDetail in
 * the presenter's PayMultiView and then binds it to the view.
 */
package novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import novel.buy.model.ChapterBuyDetail;

public class PayMultiBindTask implements Runnable {
    public final PayMultiCallback outer;
    public final ChapterBuyDetail result;

    public PayMultiBindTask(PayMultiCallback callback, ChapterBuyDetail data) {
        outer = callback;
        result = data;
    }

    @Override
    public void run() {
        // A null result, or a view with no buy controller yet, makes the task do nothing.
        if (result != null && PayMultiView.getBuyController(outer.presenter.view) != null) {
            PayMultiView.setBuyDetail(outer.presenter.view, result);
            PayMultiView.bindBuyDetail(outer.presenter.view, result);
        }
    }
}
