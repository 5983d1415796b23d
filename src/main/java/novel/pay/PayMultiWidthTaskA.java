/*
 * Runnable that widens the first option's TextView to at least the current width of the first
 * option view.
 */
package novel.pay;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiWidthTaskA implements Runnable {
    public final PayMultiView payView;

    public PayMultiWidthTaskA(PayMultiView view) {
        payView = view;
    }
    @Override
    public void run() {
        TextView textView = PayMultiView.getFirstOptionText(payView);
        View view = PayMultiView.getFirstOptionView(payView);
        // getWidth() is 0 before layout, which gives no minimum.
        textView.setMinimumWidth(view.getWidth());
    }
}
