package callback;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

/** Re-themes a shown BdAlertDialog when the night mode changes: its colours and its dim. */
public class DialogThemeChangeListener {
    public final BdAlertDialog dialog;

    public DialogThemeChangeListener(BdAlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onThemeChanged(boolean night) {
        dialog.applyTheme();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(night ? 0.65f : 0.5f);
        }
    }
}
