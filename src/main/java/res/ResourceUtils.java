package res;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

/**
 * The SDK's resources and preference files.
 */
public final class ResourceUtils {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(int resId) {
        return AppConfig.getAppContext().getString(resId);
    }

    /** A colour given by its name, e.g. "R.color.GC1"; 0 when there is none. */
    public static int getColorResource(String name) {
        Context context = AppConfig.getAppContext();
        int id = context.getResources().getIdentifier(name.substring(name.lastIndexOf('.') + 1), "color", context.getPackageName());
        return id == 0 ? 0 : context.getResources().getColor(id);
    }
}
