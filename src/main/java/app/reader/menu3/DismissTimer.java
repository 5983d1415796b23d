package app.reader.menu3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Dismisses its bubble tip when the timeout message (what 0) arrives. */
public class DismissTimer extends Handler {
    public final BubbleTip tip;

    public DismissTimer(BubbleTip tip) {
        super(Looper.getMainLooper());
        this.tip = tip;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            tip.dismiss();
        }
    }
}
