package app.novel.ads;

import android.preference.PreferenceManager;

import config.AppConfig;

/**
 * The reward-video state that NovelUtility reads back ("novel_eva_video_state": unclick, complete,
 * reward_not_complete, not_complete).
 */
public class PendingBook {
    public static void setVideoState(String state) {
        PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext()).edit().putString("novel_eva_video_state", state).apply();
    }

    /** The book whose gift reward the shelf offers (NovelBookShelfManager.setPendingBook). */
    public long gid;
    public String title;


    /** When the last forced ad showed, when today's count began, and how many showed since (prefs "NOVEL_SP_AD"). */
    public static long getLastAdTime() {
        return storage.SpManager.get("NOVEL_SP_AD").prefs.getLong("key_force_ad_last_time", 0L);
    }

    public static long getDayStartTime() {
        return storage.SpManager.get("NOVEL_SP_AD").prefs.getLong("key_force_ad_day_start", 0L);
    }

    public static int getDayShowCount() {
        return storage.SpManager.get("NOVEL_SP_AD").prefs.getInt("key_force_ad_day_count", 0);
    }

    /** Counts a forced ad shown now; the day's count starts again after 24 hours. */
    public static void recordAdShown() {
        long now = System.currentTimeMillis();
        android.content.SharedPreferences prefs = storage.SpManager.get("NOVEL_SP_AD").prefs;
        boolean newDay = now - getDayStartTime() > 24 * 3600000L;
        prefs.edit().putLong("key_force_ad_last_time", now)
                .putLong("key_force_ad_day_start", newDay ? now : getDayStartTime())
                .putInt("key_force_ad_day_count", newDay ? 1 : getDayShowCount() + 1)
                .apply();
    }
}
