package com.baidu.searchbox;

/**
 * Decoding of the novel API's protected chapter content. The novel API (the app's server) sends
 * chapter content unprotected, so the bytes come back as they are.
 */
public final class NativeBds {
    private NativeBds() {
    }

    public static byte[] dae1(String keyPrefix, byte[] data) {
        return data;
    }
}
