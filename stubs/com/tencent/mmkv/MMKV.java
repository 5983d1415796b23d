// Stand-in for the key-value store com.tencent.mmkv.MMKV, whose native library is built for
// Android devices only: the default store, kept in memory for the process, with the shortened
// member names the app calls.
package com.tencent.mmkv;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Setters store boxed values in one synchronized map held by the single default instance; getters
 * return a value only when it has the asked type, else the default.
 */
public class MMKV {
    private static final MMKV DEFAULT = new MMKV();

    private final Map<String, Object> values = new HashMap<>();

    /** The default store. */
    public static MMKV m() {
        // Unlike MMKV's defaultMMKV, which throws until MMKV.initialize has run, this stub returns
        // its instance without any initialization.
        return DEFAULT;
    }

    private synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public void s(String key, int value) {
        put(key, value);
    }

    public void t(String key, long value) {
        put(key, value);
    }

    public void x(String key, boolean value) {
        put(key, value);
    }

    public void r(String key, float value) {
        put(key, value);
    }

    public void q(String key, double value) {
        put(key, value);
    }

    public void v(String key, String value) {
        put(key, value);
    }

    public void u(String key, Parcelable value) {
        put(key, value);
    }

    public int f(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long g(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public boolean c(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public float e(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public double d(String key, double defaultValue) {
        return get(key, Double.class, defaultValue);
    }

    public String j(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    public <T extends Parcelable> T h(String key, Class<T> type) {
        return get(key, type, null);
    }

    /** Removes the key. */
    public synchronized void B(String key) {
        values.remove(key);
    }

    /** Whether the key is stored. */
    public synchronized boolean b(String key) {
        return values.containsKey(key);
    }

    public synchronized void clearAll() {
        values.clear();
    }
}
