package app.core.lib.identity;

import app.novel.ads.NovelUtility;

/** The device's identity for the SDK's requests. */
public final class Identity {
    private static final Identity INSTANCE = new Identity();

    public static Identity getInstance() {
        return INSTANCE;
    }

    public String getCuid() {
        return NovelUtility.getCuid();
    }
}
