/*
 * Front end that builds a CacheManager and a TrackUploader from one config and callback, then
 * forwards calls to them. Both share the same cache, so records saved here are the ones upload
 * later reads. A record is stored only when it is non-null and valid.
 */
package com.amap.api.col.cachesync;

import android.content.Context;

/**
 * 缓存同步管理器，主要用于管理缓存和同步业务
 */
public final class CacheSyncManager implements SyncService {

    private TrackConfig config; // 配置

    private SyncService.SyncCallback callback; // 同步回调

    private CacheManager cache;

    private TrackUploader uploader;


    /**
     * Constructor
     * @param context Context
     * @param config Config
     * @param callback callback
     */
    public CacheSyncManager(Context context, TrackConfig config,
                            SyncService.SyncCallback callback) {
        this.config = config;
        this.callback = callback;
        this.cache = new CacheManager(context, this.config);
        this.uploader = new TrackUploader(this.config, this.cache, this.callback);
    }


    /**
     * Upload
     * @param context Context
     */
    @Override
    public final void upload(Context context) {
        uploader.upload(context);
    }

    /**
     * save record
     * @param record TrackRecord
     */
    @Override
    public final void saveRecord(TrackRecord record) {
        if (record != null && record.isValid()) {
            cache.saveRecord(record);
        }
    }

    @Override
    public final void setConfig(TrackConfig config) {
        this.config = config;
        // The new config reaches this field and the uploader; the CacheManager keeps the one it
        // was built with.
        this.uploader.setConfig(config);
    }

    @Override
    public final void clearCache() {
        cache.clearCache();
    }

}
