package db;

import java.util.HashMap;
import java.util.Map;

import novelsdk.core.lib.ui.tts.player.model.TtsRewardRecord;

/**
 * The listening rewards earned per chapter in this run, by chapter id.
 */
public final class ListenRecordStore {
    static final Map<String, TtsRewardRecord> RECORDS = new HashMap<>();

    private ListenRecordStore() {
    }

    /** The reward record of the chapter, or null when it has none. */
    public static synchronized TtsRewardRecord query(String cid) {
        return RECORDS.get(cid);
    }
}
