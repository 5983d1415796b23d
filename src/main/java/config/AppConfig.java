package config;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.novel.ui.Logger;

/**
 * The SDK's context holder: the host app's Application, handed in when the SDK starts
 * (NovelExternalApi.init).
 */
public final class AppConfig {
    private static Application application;
    /** Whether this is a debug build; the app is built for release. */
    public static boolean debug;

    public static void init(Application app) {
        application = app;
    }

    /** The SDK's context is handed in by its start (init); code that needs it before then fails here. */
    public static void ensureInitialized() {
        if (application == null) {
            throw new IllegalStateException("the SDK has not been started");
        }
    }

    /** Listening is on even where the voice controller was switched off. */
    public static boolean voiceForced;

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getApplicationContext() {
        return application;
    }

    /** The SDK's entry, which holds the host's navigator for links. */
    public static novelsdk.core.lib.business.entry.NovelEntryManager getNavigator() {
        return novelsdk.core.lib.business.entry.NovelEntryManager.getInstance(getContext());
    }

    /** Told by the SDK's database helper once its tables exist. */
    public static void onDatabaseCreated(SQLiteDatabase db) {
        Logger.log("NovelDb", "created " + db.getPath());
    }

    /** The SDK's shared settings: the book the reader has open and its source's connection state. */
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig config = INSTANCE;
    public novelsdk.core.lib.reader.ConnectionState connectionState;

    public static LocationSource getLocationManager() {
        return LocationSource.INSTANCE;
    }

    /** The device location that ad requests carry; the app asks for no location, so it is empty. */
    public static final class LocationSource {
        static final LocationSource INSTANCE = new LocationSource();

        public org.json.JSONObject getLocation() {
            return new org.json.JSONObject();
        }
    }

    /** Same as debug, under the name the SDK's screens read. */
    public static final boolean DEBUG = false;

    /** A step needs a signed-in user: the SDK's sign-in screen opens. */
    public static void onLoginRequired() {
        android.content.Intent intent = new android.content.Intent(application, com.baidu.searchbox.story.ReaderLoginActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
