/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: the local and sync queues. */
package com.amap.api.col.cachesync;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Two queues of records: the local queue (new records) and the sync queue (records moved there
 * while there was no network).
 */
public class CacheManager {

    private final TrackDataCacher localCacher;
    private final TrackDataCacher syncCacher;

    public CacheManager(Context context, TrackConfig config) {
        localCacher = new TrackDataCacher(context, config);
        syncCacher = new TrackDataCacher(context, config);
    }

    public void saveRecord(TrackRecord record) {
        if (record != null) {
            localCacher.saveRecords(java.util.Collections.singletonList(record));
        }
    }

    public List<TrackRecord> loadLocalRecords(int count) {
        return localCacher.loadRecords(count);
    }

    public List<TrackRecord> loadSyncRecords(int count) {
        return syncCacher.loadRecords(count);
    }

    public void removeLocalRecords(List<TrackRecord> records) {
        localCacher.removeRecords(ids(records));
    }

    public void saveSyncRecords(List<TrackRecord> records) {
        syncCacher.saveRecords(records);
    }

    public DataCacher getLocalCacher() {
        return localCacher;
    }

    public DataCacher getSyncCacher() {
        return syncCacher;
    }

    /** Empties both queues. */
    public void clearCache() {
        clear(localCacher);
        clear(syncCacher);
    }

    private static void clear(TrackDataCacher cacher) {
        List<TrackRecord> batch = cacher.loadRecords(Integer.MAX_VALUE);
        while (batch != null && !batch.isEmpty()) {
            cacher.removeRecords(ids(batch));
            batch = cacher.loadRecords(Integer.MAX_VALUE);
        }
    }

    private static Set<Long> ids(List<TrackRecord> records) {
        Set<Long> ids = new HashSet<>();
        if (records != null) {
            for (TrackRecord record : records) {
                if (record != null) {
                    ids.add(record.getId());
                }
            }
        }
        return ids;
    }
}
