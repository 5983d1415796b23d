package adstat;

/** The "value" that the reader's ad statistics carry (the reader's own entry unless a hijacked book replaces it). */
public final class AdStatConfig {
    public static volatile String value = "novel_reader";

    private AdStatConfig() {
    }
}
