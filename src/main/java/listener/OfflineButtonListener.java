/*
 * Connects the offline dialog's go-offline item to its DialogOfflineAction, which runs on each
 * click.
 */
package listener;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

import download.DialogOfflineAction;

/**
 * The offline dialog's "马上离线" button.
 */
public class OfflineButtonListener implements BdDialog.OnItemClickListener {
    public final DialogOfflineAction action;

    public OfflineButtonListener(DialogOfflineAction action) {
        this.action = action;
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view is not used; every click, including a repeated one, runs the same
        // action again.
        action.run();
    }
}
