package novel.authdialog;

import android.view.View;

/**
 * A tap on the alert dialog's negative button: its listener is told (with the dialog and the view),
 * or, with none, the dialog closes.
 */
public class NegativeClickListener implements View.OnClickListener {
    public final NovelAlertDialog dialog;

    public NegativeClickListener(NovelAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onDialogClick(dialog, v);
        } else {
            dialog.dismiss();
        }
    }
}
