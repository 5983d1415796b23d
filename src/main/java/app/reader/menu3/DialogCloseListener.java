package app.reader.menu3;

import android.content.DialogInterface;

/** Button listener that closes its dialog. */
public class DialogCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
