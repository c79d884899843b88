/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: the in-memory view of cached records. */
package com.amap.api.col.cachesync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records held in memory by id, in insertion order.
 */
public class MemoryCache {

    private final Map<Long, TrackRecord> records = new LinkedHashMap<>();

    /** Up to maxCount records, in insertion order. */
    public synchronized List<TrackRecord> getRecords(int maxCount) {
        List<TrackRecord> result = new ArrayList<>();
        for (TrackRecord record : records.values()) {
            if (result.size() >= maxCount) {
                break;
            }
            result.add(record);
        }
        return result;
    }

    /** Adds records; a record whose id is already held replaces the old one. */
    public synchronized void addRecords(List<TrackRecord> list) {
        if (list != null) {
            for (TrackRecord record : list) {
                if (record != null) {
                    records.put(record.getId(), record);
                }
            }
        }
    }

    public synchronized void removeRecords(Set<Long> ids) {
        if (ids != null) {
            for (Long id : ids) {
                records.remove(id);
            }
        }
    }

    public synchronized void clear() {
        records.clear();
    }
}
