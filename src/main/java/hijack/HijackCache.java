package hijack;

import java.util.HashMap;
import java.util.Map;

/**
 * The ids under which chapters read from other sites were recorded, by the reading state's id.
 */
public final class HijackCache {
    private static final HijackCache INSTANCE = new HijackCache();

    public final Map<String, String> hijackIdMap = new HashMap<>();

    public static HijackCache getInstance() {
        return INSTANCE;
    }
}
