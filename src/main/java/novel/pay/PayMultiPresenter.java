package novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.novel.reader.buypay.NovelPayManager;
import request.BeanInfoRequest;

/**
 * Loads what the listening pay view for several chapters shows: the book's buy list from the
 * chapter, the order of the amount chosen, and the user's beans.
 */
public class PayMultiPresenter {
    public final PayMultiView view;
    public final long bookId;
    public final String cid;

    public PayMultiPresenter(PayMultiView view, long bookId, String cid) {
        this.view = view;
        this.bookId = bookId;
        this.cid = cid;
    }

    public void loadBuyDetail() {
        NovelPayManager.getInstance().requestReaderList(view.getContext(), bookId, cid, 2, new PayMultiCallback(this));
    }

    public void loadOrder(int amount) {
        NovelPayManager.getInstance().requestReaderOrder(view.getContext(), bookId, cid, amount, 0, new PayMultiCallbackB(this));
    }

    /** Asks the user's beans; option index is chosen once they come. */
    public void loadBeanInfo(int index) {
        BeanInfoRequest request = new BeanInfoRequest(bookId);
        request.callback = new PayMultiIndexCallback(this, index);
        if (!request.execute()) {
            request.callback.onFailure();
        }
    }
}
