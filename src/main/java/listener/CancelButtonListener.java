/*
 * Connects the offline dialog's cancel item to its DialogCancelAction, which runs on each click.
 */
package listener;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

import download.DialogCancelAction;

/**
 * The offline dialog's "取消" button.
 */
public class CancelButtonListener implements BdDialog.OnItemClickListener {
    public final DialogCancelAction action;

    public CancelButtonListener(DialogCancelAction action) {
        this.action = action;
    }

    @Override
    public void onItemClick(View view) {
        // The clicked view is not used; every click, including a repeated one, runs the same
        // action again.
        action.run();
    }
}
