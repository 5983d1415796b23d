package novel.authdialog;

import android.view.View;

/**
 * A tap on the alert dialog's positive button: its listener is told (with the dialog and the view),
 * or, with none, the dialog closes.
 */
public class PositiveClickListener implements View.OnClickListener {
    public final NovelAlertDialog dialog;

    public PositiveClickListener(NovelAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onDialogClick(dialog, v);
        } else {
            dialog.dismiss();
        }
    }
}
