// Stand-in for the ad mediation SDK's GMAdDislike: an ad's dislike dialog.
package com.bytedance.msdk.api.v2;

public interface GMAdDislike {
    void showDislikeDialog();

    void setDislikeCallback(GMDislikeCallback callback);
}
