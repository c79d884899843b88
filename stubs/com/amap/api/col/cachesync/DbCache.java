/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: the record store behind a cacher (kept in memory by this stand-in). */
package com.amap.api.col.cachesync;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stored records, oldest first. Each store is separate; ids are unique across stores.
 */
public class DbCache {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final Map<Long, TrackRecord> rows = new LinkedHashMap<>();

    public DbCache(Context context) {
    }

    /** Stores a record, giving it an id when it has none. */
    public synchronized void insertRecord(TrackRecord record) {
        if (record == null) {
            return;
        }
        if (record.getId() <= 0) {
            record.setId(NEXT_ID.getAndIncrement());
        }
        rows.put(record.getId(), record);
    }

    /** Up to maxCount records, oldest first. */
    public synchronized ArrayList<TrackRecord> queryRecords(int maxCount) {
        ArrayList<TrackRecord> result = new ArrayList<>();
        for (TrackRecord record : rows.values()) {
            if (result.size() >= maxCount) {
                break;
            }
            result.add(record);
        }
        return result;
    }

    public synchronized long getCount() {
        return rows.size();
    }

    public synchronized void deleteRecords(Set<Long> ids) {
        if (ids != null) {
            for (Long id : ids) {
                rows.remove(id);
            }
        }
    }

    /** Deletes the count oldest records. */
    public synchronized void removeOldRecords(int count) {
        Iterator<Long> it = rows.keySet().iterator();
        for (int i = 0; i < count && it.hasNext(); i++) {
            it.next();
            it.remove();
        }
    }

    /** Nothing to close for the in-memory store; kept for the cacher's release step. */
    public static void closeDatabase() {
    }
}
