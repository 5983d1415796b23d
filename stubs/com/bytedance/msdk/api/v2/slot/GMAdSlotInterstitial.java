// Stand-in for the ad mediation SDK's GMAdSlotInterstitial: the request settings of an
// interstitial ad load.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
    private int width;
    private int height;

    public static class Builder {
        private final GMAdSlotInterstitial slot = new GMAdSlotInterstitial();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotInterstitial build() {
            return slot;
        }
    }
}
