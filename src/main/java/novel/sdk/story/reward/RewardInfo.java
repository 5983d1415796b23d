package novel.sdk.story.reward;

import novel.buy.model.AdDetailInfo;

/** The reward that an ad's reward video grants (see AdDetailInfo). */
public class RewardInfo extends AdDetailInfo {
}
