package model;

import novel.sdk.story.reward.RewardInfo;

/** One reward of the answer. */
public class RewardEntry {
    public RewardInfo rewardInfo;
}
