/*
 * Asks the launcher to add a home-screen shortcut. The given id serves as both the shortcut id and
 * its short and long labels, the bitmap becomes its icon, and the intent is what the shortcut
 * launches. On Android O and later it sends a ShortcutManager pin request when the launcher
 * supports pinning. On earlier versions it sends the INSTALL_SHORTCUT broadcast with the same
 * name, icon and intent.
 */
package app.novel.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import app.novel.ui.Logger;

public final class ShortcutPinner implements Runnable {
    public final Context context;
    public final String shortcutId;
    public final Bitmap iconBitmap;
    public final Intent intent;

    public ShortcutPinner(Context context, String shortcutId, Bitmap iconBitmap, Intent intent) {
        this.context = context;
        this.shortcutId = shortcutId;
        this.iconBitmap = iconBitmap;
        this.intent = intent;
    }

    @Override
    public void run() {
        Context context = this.context;
        String shortcutId = this.shortcutId;
        Bitmap iconBitmap = this.iconBitmap;
        Intent intent = this.intent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            // When pinning is not supported, nothing is requested and the legacy broadcast is not
            // sent either.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, shortcutId)
                        .setShortLabel(shortcutId)
                        .setLongLabel(shortcutId)
                        .setIcon(Icon.createWithBitmap(iconBitmap))
                        .setIntent(intent)
                        .build();

                try {
                    // Passing null means no callback is delivered when the user accepts. An
                    // IllegalStateException from the request is logged instead of propagating.
                    shortcutManager.requestPinShortcut(shortcutInfo, null);
                } catch (IllegalStateException e) {
                    Logger.log(e.toString());
                }
            }
        } else {
            Intent newIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            newIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            newIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutId);
            newIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
            // The duplicate extra set to false asks the launcher not to add a second shortcut with
            // the same name.
            newIntent.putExtra("duplicate", false);
            context.sendBroadcast(newIntent);
        }
    }
}
