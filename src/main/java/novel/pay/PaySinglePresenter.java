package novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.reader.buypay.NovelPayManager;
import request.BeanInfoRequest;

/**
 * Loads what the listening pay view for one chapter shows: the buy list from the chapter and the
 * user's beans.
 */
public class PaySinglePresenter {
    public final PaySingleView view;
    public final long bookId;
    public final String cid;

    public PaySinglePresenter(PaySingleView view, long bookId, String cid) {
        this.view = view;
        this.bookId = bookId;
        this.cid = cid;
    }

    public void loadBuyDetail() {
        NovelPayManager.getInstance().requestReaderList(view.getContext(), bookId, cid, 2, new PaySingleCallback(this));
    }

    /** Asks the user's beans; option index is chosen once they come. */
    public void loadBeanInfo(int index) {
        BeanInfoRequest request = new BeanInfoRequest(bookId);
        request.callback = new PaySingleIndexCallback(this, index);
        if (!request.execute()) {
            request.callback.onFailure();
        }
    }
}
