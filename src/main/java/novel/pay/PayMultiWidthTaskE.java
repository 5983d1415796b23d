/*
 * Runnable that widens the fifth option's TextView to at least the current width of the fifth
 * option view.
 */
package novel.pay;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiWidthTaskE implements Runnable {
    public final PayMultiView payView;

    public PayMultiWidthTaskE(PayMultiView view) {
        payView = view;
    }
    @Override
    public void run() {
        TextView textView = PayMultiView.getFifthOptionText(payView);
        View view = PayMultiView.getFifthOptionView(payView);
        // getWidth() is 0 before layout, which gives no minimum.
        textView.setMinimumWidth(view.getWidth());
    }
}
