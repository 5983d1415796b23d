package sdk.novel.core.ad.request;

import app.novel.ads.NovelUtility;

/**
 * The user's session with the SDK's server: the account the shelf belongs to ("" when nobody is
 * signed in, which is always so in this app).
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getAccountId() {
        return NovelUtility.getAccountId();
    }
}
