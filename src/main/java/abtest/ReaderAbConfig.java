package abtest;

/** The reader's experiment switches, set from the server's config. */
public class ReaderAbConfig {
    private static final ReaderAbConfig INSTANCE = new ReaderAbConfig();
    public final Config config = new Config();

    public static ReaderAbConfig getInstance() {
        return INSTANCE;
    }

    /** The switches themselves. */
    public static class Config {
        public boolean piratedWebsiteReadExp;

        public boolean getPiratedWebsiteReadExp() {
            return piratedWebsiteReadExp;
        }
    }
}
