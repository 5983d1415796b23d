package novelsdk.core.lib.ui.tts.player.model;

/**
 * A listening reward earned for a chapter: how long (ms) it lets the chapter be read aloud.
 */
public class TtsRewardRecord {
    public long rewardDuration;
}
