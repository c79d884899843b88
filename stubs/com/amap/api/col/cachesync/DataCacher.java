/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: a queue of cached records. */
package com.amap.api.col.cachesync;

import java.util.List;
import java.util.Set;

/**
 * A queue of cached track records.
 */
public interface DataCacher {

    /** Up to maxCount records, oldest first. */
    List<TrackRecord> loadRecords(int maxCount);

    void saveRecords(List<TrackRecord> records);

    void removeRecords(Set<Long> ids);
}
