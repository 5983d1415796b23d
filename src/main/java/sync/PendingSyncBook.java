package sync;

import model.OnlineBookInfo;

/**
 * A shelf book whose upload to the cloud shelf did not go through and waits in the SyncStore;
 * version counts how often it was saved, so an entry saved again after an upload began stays.
 */
public class PendingSyncBook extends OnlineBookInfo {
    public long version;
}
