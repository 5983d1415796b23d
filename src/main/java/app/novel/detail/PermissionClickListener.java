/*
 * Click handler for the permission link: calls onActionClick with 1, which opens the permission
 * page and reports it.
 */
package app.novel.detail;

import android.view.View;

public class PermissionClickListener implements View.OnClickListener {

    public final AppInfoBinder panel;

    public PermissionClickListener(AppInfoBinder panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.onActionClick(1);
    }
}
