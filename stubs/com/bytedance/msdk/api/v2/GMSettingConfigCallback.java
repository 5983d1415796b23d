// Stand-in for the ad mediation SDK's GMSettingConfigCallback: told when the configuration is there.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
