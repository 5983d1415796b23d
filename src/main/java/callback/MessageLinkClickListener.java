package callback;

import android.content.res.Resources;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

import app.novel.ads.NovelUtility;

/** A tapped link of a dialog's message: a web link opens in the browser and the dialog closes; others do their own click. */
public class MessageLinkClickListener {
    public final BdAlertDialog dialog;
    public final Resources resources;

    public MessageLinkClickListener(BdAlertDialog dialog, Resources resources) {
        this.dialog = dialog;
        this.resources = resources;
    }

    public void onLinkClick(TextView widget, ClickableSpan span) {
        if (span instanceof URLSpan) {
            NovelUtility.openUrl(widget.getContext(), ((URLSpan) span).getURL());
            dialog.dismiss();
        } else {
            span.onClick(widget);
        }
    }
}
