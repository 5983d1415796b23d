// Stand-in for the ad mediation SDK's AdError: the error a load answers with.
package com.bytedance.msdk.api;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The answer of every load in this build, which carries no ad SDK. */
    public static AdError noAd() {
        return new AdError(-1, "no ad: this build carries no ad SDK");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
