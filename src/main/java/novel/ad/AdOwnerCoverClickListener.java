/*
 * Forwards cover taps to AdOwner's static listener as onAdClick; the listener is read at tap time,
 * and a null one makes the tap a no-op.
 */
package novel.ad;

import android.view.View;

public class AdOwnerCoverClickListener implements View.OnClickListener {

    public AdOwnerCoverClickListener(AdOwner adOwner) {
    }

    /** 点击广告封面 */
    @Override
    public void onClick(View view) {
        if (AdOwner.adListener != null) {
            AdOwner.adListener.onAdClick();
        }
    }
}
