/*
 * Click listener that forwards each click to the listener currently set on the PaySingleView,
 * looked up at click time.
 */
package novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

public class PaySingleClickForwarder implements View.OnClickListener {
    public final PaySingleView view;

    public PaySingleClickForwarder(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the click is dropped.
        if (PaySingleView.getClickListener(this.view) != null) {
            PaySingleView.getClickListener(this.view).onClick(view);
        }
    }
}
