package sdk.core.api.data;

import java.util.HashMap;

/**
 * A key-value cache kept in memory (ResourceCache keeps resource strings in one).
 */
public class CacheMap<K, V> extends HashMap<K, V> {
}
