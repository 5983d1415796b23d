package u141d.u141d.u37a.novel.reward;

import java.io.Serializable;

import org.json.JSONObject;

/** The reward offered by the reward text link: its text, and what it grants ("time" seconds or "chapter" count). */
public class JiliRewardData implements Serializable {
    public String text;
    public String rewardType;
    public String rewardValue;

    public JiliRewardData(JSONObject json) {
        text = json.optString("text");
        rewardType = json.optString("reward_type");
        rewardValue = json.optString("reward_value");
    }
}
