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
}
