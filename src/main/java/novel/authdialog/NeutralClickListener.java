package novel.authdialog;

import android.view.View;

/**
 * A tap on the alert dialog's neutral button: its listener is told (with the dialog and the view),
 * or, with none, the dialog closes.
 */
public class NeutralClickListener implements View.OnClickListener {
    public final NovelAlertDialog dialog;

    public NeutralClickListener(NovelAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.neutralListener != null) {
            dialog.neutralListener.onDialogClick(dialog, v);
        } else {
            dialog.dismiss();
        }
    }
}
