/*
 * Routes AdOwner title taps to its static listener's onTitleClick, read at tap time, and does
 * nothing when no listener is set.
 */
package novel.ad;

import android.view.View;

public class AdOwnerTitleClickListener implements View.OnClickListener {

    public AdOwnerTitleClickListener(AdOwner adOwner) {
    }

    @Override
    public void onClick(View v) {
        if (AdOwner.adListener != null) {
            AdOwner.adListener.onTitleClick();
        }
    }
}
