// Stand-in for the ad mediation SDK's GMAdConfig: the app's settings given at initialization.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private String appId;
    private String appName;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
