package options;

import android.content.SharedPreferences;

/** A boolean setting, stored like IntRangeOption in the SharedPreferences named by its group. */
public class BooleanOption {
    public final String group;
    public final String name;
    private boolean value;

    public BooleanOption(String group, String name, boolean defaultValue) {
        this.group = group;
        this.name = name;
        SharedPreferences prefs = IntRangeOption.prefs(group);
        this.value = prefs != null ? prefs.getBoolean(name, defaultValue) : defaultValue;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
        SharedPreferences prefs = IntRangeOption.prefs(group);
        if (prefs != null) {
            prefs.edit().putBoolean(name, value).apply();
        }
    }
}
