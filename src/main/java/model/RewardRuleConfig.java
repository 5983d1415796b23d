package model;

/** How the reward offer is shown: mode 1 shows the rules with the offer. */
public class RewardRuleConfig {
    public int mode;
}
