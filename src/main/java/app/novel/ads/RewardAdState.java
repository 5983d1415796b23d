package app.novel.ads;

import model.RewardRuleConfig;

/** The reward ads' settings from the server: how the reward offer shows its rules. */
public final class RewardAdState {
    public static final RewardAdState instance = new RewardAdState();

    public volatile RewardRuleConfig ruleConfig;
}
