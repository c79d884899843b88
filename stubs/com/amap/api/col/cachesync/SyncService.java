/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache; the service interface that CacheSyncManager implements. */
package com.amap.api.col.cachesync;

import android.content.Context;

/**
 * Caches track records and uploads them to the track service.
 */
public interface SyncService {

    /** Uploads one batch of the local queue and one of the sync queue. */
    void upload(Context context);

    /** Caches a record for a later upload. */
    void saveRecord(TrackRecord record);

    void setConfig(TrackConfig config);

    /** Drops all cached records. */
    void clearCache();

    /** Hears the outcome of uploads. */
    interface SyncCallback {
        /**
         * @param current whether the outcome concerns the configured terminal and service
         * @param code    result code (10000 success; 2016 no network; 2021 bad terminal; others
         *                from the service)
         * @param message readable message
         */
        void onResult(boolean current, int code, String message);
    }
}
