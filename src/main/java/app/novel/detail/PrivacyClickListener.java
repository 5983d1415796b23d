/*
 * Click handler for the privacy link: calls onActionClick with 0, which opens the privacy page and
 * reports it.
 */
package app.novel.detail;

import android.view.View;

public class PrivacyClickListener implements View.OnClickListener {

    public final AppInfoBinder panel;

    public PrivacyClickListener(AppInfoBinder panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.onActionClick(0);
    }
}
