/*
 * Argument-free ad-load error callback that routes errors to
 * EncourageVideo4000State.launcher.onFailure.
 */
package app.novel.shelf;

import novel.sdk.business.ad.repository.AdErrorCallback;

public final class EncourageVideo4000FailHandler implements AdErrorCallback {
    @Override // AdErrorCallback
    public void onError() {
        EncourageVideo4000State.launcher.onFailure();
    }
}
