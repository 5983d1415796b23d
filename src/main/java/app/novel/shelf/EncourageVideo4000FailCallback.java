/*
 * Ad-load error callback that forwards failures to the shared launcher in EncourageVideo4000State.
 */
package app.novel.shelf;

import novel.sdk.business.ad.repository.AdErrorCallback;

public class EncourageVideo4000FailCallback implements AdErrorCallback {

    public EncourageVideo4000FailCallback(EncourageVideo4000Launcher encourageVideo4000Launcher) {
    }

    @Override // AdErrorCallback
    public void onError() {
        EncourageVideo4000State.launcher.onFailure();
    }
}
