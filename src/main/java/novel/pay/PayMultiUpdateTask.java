/*
 * Runnable that applies a fetched ChapterPayInfo to the presenter's PayMultiView on the UI thread.
 * It stores the info and refreshes the views, and in any non-zero buy mode it also sets the
 * need-pay text.
 */
package novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import novel.buy.model.ChapterPayInfo;

public class PayMultiUpdateTask implements Runnable {
    public final PayMultiCallbackB outer;
    public final ChapterPayInfo data;

    public PayMultiUpdateTask(PayMultiCallbackB callback, ChapterPayInfo info) {
        outer = callback;
        data = info;
    }

    @Override
    public void run() {
        // A null info, or a view with no buy controller, skips every step.
        if (data != null && PayMultiView.getBuyController(outer.presenter.view) != null) {
            PayMultiView.setPayInfo(outer.presenter.view, data);
            PayMultiView.refreshViews(outer.presenter.view);
            // In buy mode 0 the needPayText value is not applied.
            if (PayMultiView.getBuyMode(outer.presenter.view) != 0) {
                PayMultiView.setNeedPayText(outer.presenter.view, data.needPayText);
            }
        }
    }
}
