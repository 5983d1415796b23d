package stat;

import app.novel.shelf.StatsLogger;

/**
 * The stat of a sign-in prompt of the SDK, sent when made.
 */
public class LoginStat {
    public LoginStat() {
        StatsLogger.logPage("login");
    }
}
