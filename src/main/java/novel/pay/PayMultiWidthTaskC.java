/*
 * Runnable that widens the third option's TextView to at least the current width of the third
 * option view.
 */
package novel.pay;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiWidthTaskC implements Runnable {
    public final PayMultiView payView;

    public PayMultiWidthTaskC(PayMultiView view) {
        payView = view;
    }
    @Override
    public void run() {
        TextView textView = PayMultiView.getThirdOptionText(payView);
        View view = PayMultiView.getThirdOptionView(payView);
        // getWidth() is 0 before layout, which gives no minimum.
        textView.setMinimumWidth(view.getWidth());
    }
}
