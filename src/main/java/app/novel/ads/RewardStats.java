package app.novel.ads;

import app.novel.shelf.StatsLogger;

/** Statistics of the reward videos (e.g. "unclick" when a reward was granted, "reward_not_complete"). */
public final class RewardStats {
    private RewardStats() {
    }

    public static void report(String value) {
        StatsLogger.send("novel_reward", "type", "reward", "page", "reader", "value", value);
    }
}
