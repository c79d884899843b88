/*
 * Stores track records in a database cache fronted by a memory cache, and keeps a running count to
 * cap their total. Loads serve from memory and refill it from the database only when memory is
 * empty. Saves write to the database only, and removals hit both layers. release clears memory and
 * closes the database.
 */
package com.amap.api.col.cachesync;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TrackDataCacher implements DataCacher {

    private TrackConfig config;
    private MemoryCache memCache;
    private DbCache dbCache;
    private WeakReference<Context> contextRef = null;
    /**
     * Running count compared with the config's maximum after each save; saves add to it, while
     * removals and trims subtract.
     */
    private long cachedCount = 0; //已缓存数量
    /**
     * Per-call insert cap for saveRecords; the loadRecords parameter of the same name hides it.
     */
    private static int maxCount = 1000; // 一次最多缓存待补传条数

    /**
     * Constructor
     * @param context Context
     * @param config Config
     */
    public TrackDataCacher(Context context, TrackConfig config) {
        this.config = config;
        memCache = new MemoryCache();
        contextRef = new WeakReference<Context>(context);
        dbCache = new DbCache(context);
    }


    /**
     * 读取轨迹记录
     * @param maxCount 最多读取该数量
     * @return 轨迹记录
     */
    public final List<TrackRecord> loadRecords(int maxCount) {
        // 首先查询内存缓存，若有数据，则直接返回
        List<TrackRecord> records = memCache.getRecords(maxCount);
        if (records != null && records.size() > 0) {
            return records;
        }
        // 从数据文件中读取点记录
        ArrayList<TrackRecord> recordList = dbCache.queryRecords(maxCount);
        // Database rows move into memory here, so the second read returns them in this same call.
        memCache.addRecords(recordList);
        // 再次从内存缓存中读取
        List<TrackRecord> trackRecords = memCache.getRecords(maxCount);
        // The database count is read only while the running count is 0 or less; a positive count
        // is kept.
        cachedCount = (dbCache != null) ? (cachedCount > 0 ? cachedCount : dbCache.getCount()) : 0;
        return trackRecords;
    }

    /**
     * 释放资源
     */
    public final void release() {
        memCache.clear();
        if (null != dbCache) {
         DbCache.closeDatabase();
            dbCache = null;
        }
    }

    @Override
    public final void removeRecords(Set<Long> ids) {
        if (ids == null) {
            return;
        }
        if (ids != null && ids.size() > 0) {
            memCache.removeRecords(ids);
            dbCache.deleteRecords(ids);
            // The count drops by the number of ids passed, whether or not each one was stored.
            cachedCount = cachedCount - ids.size();
        }
    }


    /**
     * 保存点记录
     * @param records 点记录
     */
    public final void saveRecords(List<TrackRecord> records) {
        int cacheNum = 0;
        if (records != null && records.size() != 0) {
            for (TrackRecord point : records) {
                // The check runs before each insert, so up to maxCount records are stored per
                // call, e.g. 1000 when maxCount is 1000.
                if (cacheNum >= maxCount) {
                    break;
                }
                final TrackRecord trackRecord = point;
                dbCache.insertRecord(trackRecord);
                ++cacheNum;
                ++cachedCount;

            }
            // 若缓存超过最大数量，需要清除老的缓存数据
            if (config != null && cachedCount > config.getMaxCacheCount()) {
                // Trimming removes a tenth of the limit, e.g. a limit of 5000 with 5001 counted
                // drops 500 old rows and leaves 4501.
                int cleanCount = config.getMaxCacheCount() / 10;
                dbCache.removeOldRecords(cleanCount);
                cachedCount = cachedCount - cleanCount;
            }
        } else {
            return;
        }
    }

}
