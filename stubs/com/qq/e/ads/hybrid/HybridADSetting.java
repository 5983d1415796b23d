// Stand-in for the com.qq.e ad SDK's HybridADSetting: how its in-app browser looks.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
    private int type;
    private int titleBarColor;

    public HybridADSetting type(int type) {
        this.type = type;
        return this;
    }

    public HybridADSetting titleBarColor(int color) {
        this.titleBarColor = color;
        return this;
    }
}
