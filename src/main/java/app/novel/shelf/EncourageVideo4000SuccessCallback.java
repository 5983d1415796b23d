/*
 * Ad-load success callback that casts the loaded object to EncourageVideoData and hands it to
 * EncourageVideo4000State.launcher; a null result ends in the launcher's toast.
 */
package app.novel.shelf;

import novel.sdk.business.ad.repository.AdLoadCallback;

import novel.sdk.business.data.model.ad.EncourageVideoData;

public class EncourageVideo4000SuccessCallback implements AdLoadCallback {

    public EncourageVideo4000SuccessCallback(EncourageVideo4000Launcher encourageVideo4000Launcher) {
    }

    @Override // AdLoadCallback
    public void onLoaded(Object result) {
        EncourageVideoData videoData = (EncourageVideoData) result;
        EncourageVideo4000State.launcher.onResult(videoData);
    }
}
