/*
 * Runnable that widens the fourth option's TextView to at least the current width of the fourth
 * option view.
 */
package novel.pay;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiWidthTaskD implements Runnable {
    public final PayMultiView payView;

    public PayMultiWidthTaskD(PayMultiView view) {
        payView = view;
    }
    @Override
    public void run() {
        TextView textView = PayMultiView.getFourthOptionText(payView);
        View view = PayMultiView.getFourthOptionView(payView);
        // getWidth() is 0 before layout, which gives no minimum.
        textView.setMinimumWidth(view.getWidth());
    }
}
