/*
 * Display frequency settings whose fields a JSON mapper fills from the keys named in each JsonKey
 * annotation.
 */
package model;

import sdk.base.lib.external.json.annotations.JsonKey;

public class FrequencyConfig {
    @JsonKey("freq_type")
    public String freqType;
    @JsonKey("freq")
    public int freq;
    @JsonKey("max_show_times")
    public int maxShowTimes;
    @JsonKey("protect_time")
    public int protectTime;
    @JsonKey("force_time")
    public int forceTime;
}
