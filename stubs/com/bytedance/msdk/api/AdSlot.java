// Stand-in for the ad mediation SDK's AdSlot: the request settings of an ad load.
package com.bytedance.msdk.api;

public class AdSlot {
    private int adCount;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }
    }
}
