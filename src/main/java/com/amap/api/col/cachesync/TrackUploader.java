/*
 * Uploads cached track records from two queues kept by the CacheManager, a local queue and a sync
 * queue. Each upload loads up to the configured batch size from both queues. Offline, it reports
 * code 2016 and moves the local records into the sync queue; online, it sends each queue through
 * uploadBatch. uploadBatch drops records that can never be sent, groups the rest by the first
 * valid record's ids and track name, sends that group as one UploadRequest, and removes the ids
 * the response reports as succeeded.
 */
package com.amap.api.col.cachesync;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.track.query.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TrackUploader {

    private TrackConfig config;
    private CacheManager cache;
    private SyncService.SyncCallback callback;

    public TrackUploader(TrackConfig config, CacheManager cache,
                                 SyncService.SyncCallback callback) {
        this.config = config;
        this.cache = cache;
        this.callback = callback;
    }

    public final void setConfig(TrackConfig config) {
        this.config = config;
    }

    public final void upload(Context context) {
        if (context == null) {
            return;
        }
            // config must be non-null; the batch size bounds each queue on its own, e.g. 100 loads
            // up to 100 local and 100 sync records.
            int count = config.getUploadBatchSize();
            List<TrackRecord> localRecords = cache.loadLocalRecords(count);
            List<TrackRecord> syncRecords = cache.loadSyncRecords(count);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (null != callback) {
                    callback.onResult(true, 2016, "\u7f51\u7edc\u672a\u8fde\u63a5 ");
                }
            }

            // 本地补传
            if (NetworkUtils.isNetworkAvailable(context)) {
                uploadBatch(context, localRecords, cache.getLocalCacher());
            } else { // 转存到同步补传队列
                // Removing before saving moves the records instead of copying them, so they are
                // not held in both queues.
                cache.removeLocalRecords(localRecords);
                cache.saveSyncRecords(localRecords);
            }

            // 同步补传
            if (NetworkUtils.isNetworkAvailable(context)) {
                uploadBatch(context, syncRecords, cache.getSyncCacher());
            }

    }

    /**
     * Sends at most one group per call; records outside the group stay in the cacher for a later
     * upload.
     */
    private void uploadBatch(Context context, List<TrackRecord> records, DataCacher from) {
        if (records != null && records.size() > 0) {
            // 取得相同服务、终端、轨迹属性的点，批量发送
            List<TrackRecord> sameBatchRecords;
            if (records == null) {
                sameBatchRecords = records;
            } else {
                sameBatchRecords = new ArrayList<TrackRecord>();
                long terminalId = -1;
                long serviceId = -1;
                long trackId = -1;
                String trackName = "";
                // Records that can never be sent (no terminal or no service) leave the cache.
                Set<Long> unsendableIds = new HashSet<Long>();

                for (TrackRecord record : records) {
                    if (record == null) {
                        continue;
                    }
                    // Until an accepted record sets a non-empty track name, a terminal id of 0 or
                    // less marks a record unsendable; after that, such records fall through, fail
                    // the id match below and stay cached.
                    if (record.getTerminalId() <= 0 && TextUtils.isEmpty(trackName)) {
                        unsendableIds.add(record.getId());
                        continue;
                    }
                    if (record.getServiceId() <= 0) {
                        unsendableIds.add(record.getId());
                        continue;
                    }
                    // The first record that passes both checks fixes the group key; its ids are
                    // always positive, so this runs once.
                    if (terminalId < 0 && serviceId < 0) {
                        terminalId = record.getTerminalId();
                        serviceId = record.getServiceId();
                        trackId = record.getTrackId();
                        trackName = record.getTrackName();
                    }
                    //判断terminalId、serviceId
                    boolean isSameIds = (terminalId == record.getTerminalId())
                            && (serviceId == record.getServiceId());

                    //判断trackId
                    long newTrackId = record.getTrackId();
                    boolean isSameTrackId = false;
                    // Track ids of 0 or less all mean no track and match each other, e.g. 0 and -1
                    // match, while 5 matches only 5.
                    if (trackId <= 0 && newTrackId <= 0) {
                        isSameTrackId = true;
                    } else if (trackId == newTrackId) {
                        isSameTrackId = true;
                    }
                    //判断trackName
                    String newTrackName = record.getTrackName();
                    boolean isSameTrackName = false;
                    // Two empty names match; an unnamed group rejects named records, and a named
                    // group needs an equal name.
                    if (TextUtils.isEmpty(trackName) && TextUtils.isEmpty(newTrackName)) {
                        isSameTrackName = true;
                    } else if (TextUtils.isEmpty(trackName)) {
                        isSameTrackName = false;
                    } else {
                        isSameTrackName = trackName.equals(newTrackName);
                    }
                    if (isSameIds && isSameTrackId && isSameTrackName) {
                        sameBatchRecords.add(record);
                    }
                }
                // Unsendable ids leave the source cacher before anything is sent, even when the
                // group ends up empty.
                if (from != null) {
                    from.removeRecords(unsendableIds);
                }
            }
            // The key is read back from the group; an empty group gives terminal -1, service 0,
            // track -1 and an empty name.
            long terminalId = getTerminalId(sameBatchRecords);
            long serviceId = getRequestType(sameBatchRecords);
            long trackId = getTrackId(sameBatchRecords);
            String trackName = getTrackName(sameBatchRecords);

            // Every grouped record has a positive terminal id, so -1 means the group is empty (for
            // example, all records were unsendable) and nothing is sent.
            if (terminalId < 0) {
                if (null != callback) {
                    // With an empty group, the flag is true only when the config holds terminal id
                    // -1 and service id 0.
                    callback.onResult((config.getTerminalId() == terminalId)
                            && (config.getServiceId() == serviceId),
                            2021, "\u521b\u5efaterminal\u975e\u6cd5 ");
                }
                return;
            }
            // 上传轨迹点
            BaseResponse baseResponse = NetworkUtils.sendRequest(context ,new UploadRequest(serviceId, terminalId, trackId, trackName, sameBatchRecords) , config.getProtocolType());
             UploadResponse uploadResponse = new UploadResponse(baseResponse);
            if (null != callback) {
                callback.onResult(true, uploadResponse.getErrorCode(),
                        uploadResponse.getOuterErrorMsg(serviceId, terminalId, trackId));
            }
            // 从缓存视图中删除已上传的轨迹点
            Set<Long> succTids = uploadResponse.getSucceededIds(sameBatchRecords);
            // Only ids the response reports as succeeded leave the cacher; failed records remain
            // for the next upload.
            if (from == null) {
                Logger.log("data cacher is null");
                return;
            }
            from.removeRecords(succTids);
        }
    }

    /**
     * Scans in order and takes the first positive terminal id, or -1 when there is none.
     */
    private static long getTerminalId(List<TrackRecord> records) {
        long terminalId = -1;
        if (records == null) {
            return -1;
        }
        for (TrackRecord record : records) {
            if ((record != null) && (record.getTerminalId() > 0)) {
                terminalId = record.getTerminalId();
                break;
            }
        }
        return terminalId;
    }

    private static long getTrackId(List<TrackRecord> records) {
        long trackId = -1;
        if (records == null) {
            return -1;
        }
        for (TrackRecord record : records) {
            if ((record != null) && (record.getTrackId() > 0)) {
                trackId = record.getTrackId();
                break;
            }
        }
        return trackId;
    }

    private static String getTrackName(List<TrackRecord> records) {
        String trackName = "";
        if (records == null) {
            return "";
        }
        for (TrackRecord record : records) {
            if ((record != null) && (!TextUtils.isEmpty(record.getTrackName()))) {
                trackName = record.getTrackName();
                break;
            }
        }
        return trackName;
    }

    /**
     * Unlike the other helpers this accepts 0, and it falls back to 0 for a null or empty list.
     */
    private static long getRequestType(List<TrackRecord> records) {
        long requestType = 0;
        if (records == null) {
            return 0;
        }
        for (TrackRecord record : records) {
            if ((record != null) && (record.getServiceId() >= 0)) {
                requestType = record.getServiceId();
                break;
            }
        }
        return requestType;
    }

}
