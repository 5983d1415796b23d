/*
 * Routes taps on the AdOwner root area to its static listener's onHotAreaClick, and skips them
 * while that listener is null.
 */
package novel.ad;

import android.view.View;

public class AdOwnerRootClickListener implements View.OnClickListener {

    public AdOwnerRootClickListener(AdOwner adOwner) {
    }

    @Override
    public void onClick(View view) {
        if (AdOwner.adListener != null) {
            AdOwner.adListener.onHotAreaClick();
        }
    }
}
