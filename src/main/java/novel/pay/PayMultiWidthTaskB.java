/*
 * Runnable that widens the second option's TextView to at least the current width of the second
 * option view.
 */
package novel.pay;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayMultiWidthTaskB implements Runnable {
    public final PayMultiView payView;

    public PayMultiWidthTaskB(PayMultiView view) {
        payView = view;
    }

    @Override
    public void run() {
        TextView textView = PayMultiView.getSecondOptionText(payView);
        View view = PayMultiView.getSecondOptionView(payView);
        // getWidth() is 0 before layout, which gives no minimum.
        textView.setMinimumWidth(view.getWidth());
    }
}
