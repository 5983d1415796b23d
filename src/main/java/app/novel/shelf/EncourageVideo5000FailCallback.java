/*
 * Ad-load error callback that forwards failures to the shared launcher in EncourageVideo5000State.
 */
package app.novel.shelf;

import novel.sdk.business.ad.repository.AdErrorCallback;

public class EncourageVideo5000FailCallback implements AdErrorCallback {

    public EncourageVideo5000FailCallback(EncourageVideo5000Launcher encourageVideo5000Launcher) {
    }

    @Override // AdErrorCallback
    public void onError() {
        EncourageVideo5000State.launcher.onFailure();
    }
}
