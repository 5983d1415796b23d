/*
 * Argument-free ad-load success callback that casts the result to EncourageVideoData and passes it
 * to EncourageVideo5000State.launcher.onResult.
 */
package app.novel.shelf;

import novel.sdk.business.ad.repository.AdLoadCallback;

import novel.sdk.business.data.model.ad.EncourageVideoData;

public final class EncourageVideo5000SuccessHandler implements AdLoadCallback {
    @Override // AdLoadCallback
    public void onLoaded(Object result) {
        EncourageVideoData videoData = (EncourageVideoData) result;
        EncourageVideo5000State.launcher.onResult(videoData);
    }
}
