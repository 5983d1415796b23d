package plugin;

/** Whether the listening session reads with an AI role (multi-role voices) instead of one speaker. */
public class VoiceRoleManager {
    private static final VoiceRoleManager INSTANCE = new VoiceRoleManager();

    public volatile boolean aiRole;

    public static VoiceRoleManager getInstance() {
        return INSTANCE;
    }
}
