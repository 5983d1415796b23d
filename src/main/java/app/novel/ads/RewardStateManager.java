package app.novel.ads;

import android.content.SharedPreferences;

import storage.SpManager;

/**
 * The reward a reward video granted (prefs "NOVEL_SP_AD"): ad-free time until a moment ("time", ms),
 * or a number of ad-free chapters ("chapter").
 */
public final class RewardStateManager {
    private static final RewardStateManager INSTANCE = new RewardStateManager();

    public static RewardStateManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SpManager.get("NOVEL_SP_AD").prefs;
    }

    /** Whether a granted reward still holds (the argument names no book: rewards hold for every book). */
    public boolean hasReward(Object book) {
        SharedPreferences prefs = prefs();
        String type = prefs.getString("key_reward_type", "");
        if ("time".equals(type)) {
            return System.currentTimeMillis() < prefs.getLong("key_reward_until", 0L);
        }
        if ("chapter".equals(type)) {
            return prefs.getLong("key_reward_chapters", 0L) > 0;
        }
        return false;
    }

    /** Keeps a granted reward: "time" with its length in ms, "chapter" with its number of chapters. */
    public void saveReward(String type, long value) {
        SharedPreferences.Editor editor = prefs().edit().putString("key_reward_type", type);
        if ("time".equals(type)) {
            editor.putLong("key_reward_until", System.currentTimeMillis() + value);
        } else if ("chapter".equals(type)) {
            editor.putLong("key_reward_chapters", value);
        }
        editor.apply();
    }

    /** A chapter was read on a "chapter" reward: one fewer is left. */
    public void useChapter() {
        long left = prefs().getLong("key_reward_chapters", 0L);
        if (left > 0) {
            prefs().edit().putLong("key_reward_chapters", left - 1).apply();
        }
    }
}
