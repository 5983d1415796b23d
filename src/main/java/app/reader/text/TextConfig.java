package app.reader.text;

import android.content.Context;

import config.AppConfig;

/**
 * A reader text by its path in the text tree, e.g. of("dialog").child("readType").child("offline"):
 * the string resource named by the path joined with "_" (dialog_readType_offline), else the last name.
 */
public final class TextConfig {
    public final String path;
    public final String name;

    private TextConfig(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public static TextConfig of(String name) {
        return new TextConfig(name, name);
    }

    public TextConfig child(String name) {
        return new TextConfig(path + "_" + name, name);
    }

    public String value() {
        Context context = AppConfig.getAppContext();
        int id = context != null ? context.getResources().getIdentifier(path, "string", context.getPackageName()) : 0;
        return id != 0 ? context.getString(id) : name;
    }
}
