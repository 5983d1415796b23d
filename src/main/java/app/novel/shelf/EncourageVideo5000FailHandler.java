/*
 * Argument-free ad-load error callback that routes errors to
 * EncourageVideo5000State.launcher.onFailure.
 */
package app.novel.shelf;

import novel.sdk.business.ad.repository.AdErrorCallback;

public final class EncourageVideo5000FailHandler implements AdErrorCallback {
    @Override // AdErrorCallback
    public void onError() {
        EncourageVideo5000State.launcher.onFailure();
    }
}
