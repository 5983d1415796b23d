// Stands for the reading engine's platform library (org.geometerplus.zlibrary.core.library.ZLibrary):
// the one object through which reader code reaches resources, screen metrics, brightness and the
// reader activity. The SDK's app.reader.assets.AndroidLibrary is its only implementation; making
// one registers it in reader.holder.LibraryHolder.
package org.geometerplus.zlibrary.core.library;

import android.graphics.drawable.Drawable;

import com.baidu.searchbox.reader.view.ReaderMenu;

import java.util.List;

import org.geometerplus.zlibrary.core.options.ZLStringOption;

import files.ResourceFile;
import reader.holder.LibraryHolder;

/** The reader's platform library. */
public abstract class ZLibrary {
    /** The screen orientation setting: "portrait" or "landscape". */
    private final ZLStringOption orientationOption = new ZLStringOption("portrait");

    protected ZLibrary() {
        LibraryHolder.mInstance = this;
    }

    /** The library made last, or null before the SDK made one. */
    public static ZLibrary Instance() {
        return LibraryHolder.mInstance;
    }

    public ZLStringOption getOrientationOption() {
        return orientationOption;
    }

    public abstract ResourceFile createResourceFile(String path);

    public abstract ResourceFile createResourceFile(ResourceFile parent, String name);

    public abstract void enableOfflineBtn();

    public abstract void finishActivity();

    public abstract int getDimensionPixelSize(int id);

    public abstract Drawable getResourceDrawable(int id);

    public abstract String getResourceString(int id);

    public abstract String getFullVersionName();

    public abstract String getVersionName();

    public abstract List<String> defaultLanguageCodes();

    public abstract int getPixelHeight();

    public abstract int getPixelWidth();

    public abstract int getDisplayDPI();

    public abstract int getScreenBrightness();

    public abstract void setScreenBrightness(int percent);

    public abstract boolean supportsAllOrientations();

    public abstract void showChangeSrcView();

    public abstract void updateReaderMenu(ReaderMenu menuView);

    public abstract String getCurrentTimeString();

    public abstract int getBrightnessLevel();
}
