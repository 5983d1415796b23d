package preset;

import java.util.HashSet;
import java.util.Set;

/**
 * The books put on the shelf ahead of the user (preset books). The app presets none, so the set
 * stays empty unless books are added to it.
 */
public final class PresetBookManager {
    private static final PresetBookManager INSTANCE = new PresetBookManager();

    public final Set<Long> presetGids = new HashSet<>();

    public static PresetBookManager getInstance() {
        return INSTANCE;
    }

    public boolean isPresetBook(long gid) {
        return presetGids.contains(gid);
    }
}
