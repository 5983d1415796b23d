package track;

/**
 * A tracked request: its sign-in type, account type and source (e.g. "freead").
 */
public class TrackEvent {
    public final String loginType;
    public final String accountType;
    public final String source;

    public TrackEvent(String loginType, String accountType, String source) {
        this.loginType = loginType;
        this.accountType = accountType;
        this.source = source;
    }
}
