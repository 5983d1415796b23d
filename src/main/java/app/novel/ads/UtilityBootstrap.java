package app.novel.ads;

/**
 * Run once when NovelUtility is first used: sets up the reader's callbacks.
 */
public class UtilityBootstrap {
    public UtilityBootstrap() {
        NovelUtility.initReaderCallbacks();
    }
}
