package options;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

/**
 * An int setting kept within [min, max], stored in the SharedPreferences named by its group under
 * its name (in memory only while the SDK has no context).
 */
public class IntRangeOption {
    public final String group;
    public final String name;
    public final int min;
    public final int max;
    private int value;

    public IntRangeOption(String group, String name, int min, int max, int defaultValue) {
        this.group = group;
        this.name = name;
        this.min = min;
        this.max = max;
        SharedPreferences prefs = prefs(group);
        this.value = prefs != null ? prefs.getInt(name, defaultValue) : defaultValue;
    }

    static SharedPreferences prefs(String group) {
        Context context = AppConfig.getAppContext();
        return context != null ? context.getSharedPreferences(group, Context.MODE_PRIVATE) : null;
    }

    public int getValue() {
        return value;
    }

    public int getLevel() {
        return getValue();
    }

    /** Stores the value, clamped to [min, max]. */
    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        SharedPreferences prefs = prefs(group);
        if (prefs != null) {
            prefs.edit().putInt(name, this.value).apply();
        }
    }
}
