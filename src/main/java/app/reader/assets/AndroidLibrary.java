/*
 * Supplies the reader's Android platform services: display and brightness options, asset files,
 * resources, version strings, language codes, screen metrics and access to the running reader
 * activity. The constructor builds its options from Build values and keeps only the application
 * context. Activities are held through weak references, so every method that needs one checks for
 * a missing, cleared or wrong-type reference and then does nothing or returns a default. Display
 * metrics are read once and reused. Brightness is stored separately for the dark and the light
 * default theme.
 */
package app.reader.assets;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu2.ReaderUtility;

import base.BaseReaderActivity;
import files.ResourceFile;
import options.BooleanOption;
import options.IntRangeOption;
import pagead.PageAdState;
import reader.holder.LibraryHolder;
import sdk.novel.core.reader.BannerAdRenderer;

public final class AndroidLibrary extends ZLibrary {
    public final Context appContext;

    public final IntRangeOption brightnessOption;
    public final IntRangeOption nightBrightnessOption;

    public final BooleanOption showStatusBarOption;

    /**
     * Creates a library only while LibraryHolder.mInstance is null; the new object is not stored
     * by this method.
     */
    public static void initLibrary(Context context) {
        if (LibraryHolder.mInstance == null) {
            new AndroidLibrary(context);
        }
    }

    public AndroidLibrary(Context context) {

        // The status bar is shown by default only when the build display string contains one
        // marker or the model equals one name; on every other device the default is false.
        String display = Build.DISPLAY;
        this.showStatusBarOption = new BooleanOption(
                "LookNFeel", "ShowStatusBar",
                (display != null && display.contains("simenxie"))
                        || "PD_Novel".equals(Build.MODEL));

        // Built without keeping a reference; the range is 0 to 100 with a default of 50.
        new IntRangeOption("LookNFeel", "BatteryLevelToTurnScreenOff", 0, 100, 50);
        new BooleanOption("LookNFeel",
                "DontTurnScreenOffDuringCharging", true);

        // Brightness values are percents from 0 to 100. The day default is 100 and the night
        // default is 50, and ReaderUtility.isDefaultDark() picks which one is used.
        this.brightnessOption =
                new IntRangeOption("LookNFeel", "ScreenBrightnessLevel", 0, 100, 100);
        this.nightBrightnessOption =
                new IntRangeOption("LookNFeel", "ScreenBrightnessLevelOptionNight", 0, 100, 50);
        // Button lights default to disabled on every model except one.
        this.disableButtonLightsOption =
                new BooleanOption("LookNFeel", "DisableButtonLights",
                        !"GT-S5830".equals(Build.MODEL));
        // Keeps the application context rather than the passed one, so the library never holds on
        // to an activity. A null context leaves appContext null.
        this.appContext = context != null ? context.getApplicationContext() : null;

    }
    public DisplayMetrics displayMetrics;

    public final BooleanOption disableButtonLightsOption;

    /**
     * Null until isKindleFire first runs; after that it holds the fixed answer.
     */
    public Boolean kindleFireCache = null;

    /**
     * Weak references let finished activities be collected, so get() can return null at any time.
     */
    public WeakReference<BaseReaderActivity> readerActivityRef;
    public WeakReference<BaseReaderActivity> liteReaderActivityRef;


    public void setLiteReaderActivity(BaseReaderActivity activity){
        this.liteReaderActivityRef = new WeakReference<>(activity);
    }

    public LiteReaderActivity getLiteReaderActivity() {
        // Returns null when no lite reader was set, when it has been collected, or when the stored
        // activity is another BaseReaderActivity subtype.
        if (this.liteReaderActivityRef != null && (this.liteReaderActivityRef.get() instanceof LiteReaderActivity)) {
            return (LiteReaderActivity)this.liteReaderActivityRef.get();
        }
        return null;
    }

    public void applyOrientationOption() {
        // Only "portrait" and "landscape" change the banner renderer; any other value leaves it
        // unchanged. The activity passed in may be null.
        String orientation = this.getOrientationOption().getValue();
        if ("portrait".equals(orientation)) {
            BannerAdRenderer.getInstance(this.getCurrentActivity()).setOrientation(2);
        } else if ("landscape".equals(orientation)) {
            BannerAdRenderer.getInstance(this.getCurrentActivity()).setOrientation(1);
        }
    }
    /**
     * Check whether the device is Kindle Fire.
     *
     * @return <code>true</code> if the device is Kindle Fire. Otherwise <code>false</code>.
     */
    public boolean isKindleFire() {
        if (kindleFireCache == null) {
            // Lower-cases the model and matches two words separated by one or more whitespace
            // characters. The result is computed once per instance.
            kindleFireCache = (Build.MODEL != null && Build.MODEL.toLowerCase().matches(".*kindle(\\s+)fire.*"));
        }

        return kindleFireCache;
    }
    public FBReader getFBReader() {
        // Returns the activity only when it is an FBReader, so a lite reader stored in this
        // reference yields null.
        if (this.readerActivityRef != null && (this.readerActivityRef.get() instanceof FBReader)) {
            return (FBReader) this.readerActivityRef.get();
        }
        return null;
    }

    @Override
    public ResourceFile createResourceFile(String path) {
        return new AssetFile(this, path);
    }

    @Override
    public ResourceFile createResourceFile(ResourceFile parent, String name) {
        // The parent must be an AssetFile; any other ResourceFile makes the cast throw
        // ClassCastException.
        return new AssetFile(this, (AssetFile)parent, name);
    }

    @Override
    public void enableOfflineBtn() {
        FBReader reader = getFBReader();
        if (reader != null) {
            reader.aa();
        }
    }

    @Override
    public void finishActivity() {
        FBReader fbreader = getFBReader();
        if (fbreader != null) {
            // Requests portrait orientation (value 1) and marks the banner renderer as finishing
            // before the activity from n() is finished.
            fbreader.setRequestedOrientation(1);
            BannerAdRenderer.getInstance(fbreader.getApplicationContext()).finishing = true;

            fbreader.n().finish();
            // A failure while setting the slide transition is printed and ignored, because the
            // finish has already been requested.
            try {
                fbreader.n().overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Cleared even when no reader is present.
        PageAdState.active = false;
    }

    @Override
    public int getDimensionPixelSize(int id) {
        return appContext.getResources().getDimensionPixelSize(id);
    }

    @Override
    public Drawable getResourceDrawable(int id) {
        return appContext.getResources().getDrawable(id);
    }

    @Override
    public String getResourceString(int id) {
        return appContext.getResources().getString(id);
    }

    @Override
    public String getFullVersionName() {
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // For example, versionName "3.1" with versionCode 42 gives "3.1 (42)". Any failure
            // returns an empty string.
            return pInfo.versionName + " (" + pInfo.versionCode + ")";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getVersionName() {
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public List<String> defaultLanguageCodes() {
        // The TreeSet drops duplicates and sorts the codes alphabetically, so the list is in code
        // order, not priority order. For example, an English default locale with SIM country "ru"
        // gives en, multi, ru, plus the language of any other available locale for that country.
        final TreeSet<String> languageCodes = new TreeSet<String>();
        languageCodes.add(Locale.getDefault().getLanguage());
        final TelephonyManager manager =
                (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            final String simCountry = manager.getSimCountryIso().toLowerCase();
            final String networkCountry = manager.getNetworkCountryIso().toLowerCase();
            // Adds the language of each available locale whose country matches the SIM or the
            // network country; locales with no country are skipped.
            for (Locale locale : Locale.getAvailableLocales()) {
                final String country = locale.getCountry().toLowerCase();
                if (country != null && country.length() > 0) {
                    if (country.equals(simCountry) || country.equals(networkCountry)) {
                        languageCodes.add(locale.getLanguage());
                    }
                }
            }
            if ("ru".equals(simCountry) || "ru".equals(networkCountry) ||
                    "by".equals(simCountry) || "by".equals(networkCountry) ||
                    "ua".equals(simCountry) || "ua".equals(networkCountry)) {
                // Russian is added for RU, BY and UA
                languageCodes.add("ru");
            }
        }
        // Always present, though it sorts among the other codes rather than staying last.
        languageCodes.add("multi");
        return new ArrayList<String>(languageCodes);
    }

    public final void updateDisplayMetrics() {
        // Fetched on the first call only and never refreshed afterwards.
        if (displayMetrics == null) {
            displayMetrics = appContext.getResources().getDisplayMetrics();
        }
    }

    @Override
    public int getPixelHeight() {
        updateDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    @Override
    public int getPixelWidth() {
        updateDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    @Override
    public int getDisplayDPI() {
        updateDisplayMetrics();
        // A density of 1.0 is 160 dpi; for example, density 2.75 gives 440.
        return (int) (160 * displayMetrics.density);
    }

    @Override
    public int getScreenBrightness() {
        FBReader fbreader = getFBReader();
        // Returns 0 when there is no main reader.
        return fbreader != null ? fbreader.M0() : 0;
    }

    @Override
    public void setScreenBrightness(int percent) {
        FBReader fbreader = getFBReader();
        if (fbreader != null) {
            fbreader.m(percent);
        }
    }

    @Override
    public boolean supportsAllOrientations() {
        boolean isGioneeNote3 = false;

        try {
            // getField throws when the reverse-portrait constant is absent, so this returns false
            // only in that case.
            isGioneeNote3 = ActivityInfo.class.getField("SCREEN_ORIENTATION_REVERSE_PORTRAIT") != null;
        } catch (NoSuchFieldException e) {
        }

        return isGioneeNote3;

    }

    @Override
    public void showChangeSrcView() {
        ZLAndroidWidget widget = getReaderWidget();
        // The instanceof test is false for a null widget, so nothing happens without a main
        // reader.
        if (widget instanceof ZLAndroidWidget) {
            ((ZLAndroidWidget) widget).l0();
        }
    }

    public ZLAndroidWidget getReaderWidget() {
        FBReader fbreader = getFBReader();
        if (fbreader != null) {
            return fbreader.I0();
        }
        return null;
    }

    /**
     * Short aliases for the three getters below and above.
     */
    public BaseReaderActivity getActivity() { return getCurrentActivity(); }

    public ZLAndroidWidget getWidget() { return getReaderWidget(); }

    public LiteReaderActivity getLiteReader() { return getLiteReaderActivity(); }

    public BaseReaderActivity getCurrentActivity() {
        if (this.readerActivityRef != null) {
            // Returns the referenced activity of any subtype, main or lite reader alike, or null.
            return this.readerActivityRef.get();
        }
        return null;
    }

    @Override
    public void updateReaderMenu(ReaderMenu menuView) {
        BaseReaderActivity activity = getCurrentActivity();
        // Only an FBReader receives the menu; other activities ignore the call.
        if (activity instanceof FBReader) {
            ((FBReader) activity).o0(menuView);
        }
    }


    @Override
    public String getCurrentTimeString() {
        try {
            // Follows the user's 12- or 24-hour setting. On failure it falls back to
            // Date.toString, which gives a full date and time.
            return DateFormat.getTimeFormat(appContext).format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Date().toString();
    }

    /**
     * Writes to the night option when the default theme is dark and to the day option otherwise.
     * getBrightnessLevel reads the same choice, so each theme keeps its own value.
     */
    public void storeBrightnessLevel(int percent) {
        (ReaderUtility.isDefaultDark() ?
                nightBrightnessOption : brightnessOption).setValue(percent);
    }

    @Override
    public int getBrightnessLevel() {
        return (ReaderUtility.isDefaultDark() ?
                nightBrightnessOption : brightnessOption).getValue();
    }

    /**
     * Static accessor that AssetFile uses to reach the application context.
     */
    public static Context getAppContext(AndroidLibrary library) {
        return library.appContext;
    }

}
