/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: the point-upload reply. */
package com.amap.api.col.cachesync;

import com.amap.api.track.query.model.BaseResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to an {@link UploadRequest}: its code and the ids of the stored records.
 */
public class UploadResponse extends BaseResponse {

    public UploadResponse(BaseResponse base) {
        super(base);
    }

    /** The message with the ids it concerns, e.g. "OK (sid=1, tid=2, trid=3)". */
    public String getOuterErrorMsg(long serviceId, long terminalId, long trackId) {
        return getErrorMsg() + " (sid=" + serviceId + ", tid=" + terminalId + ", trid=" + trackId + ")";
    }

    /** Ids of the given records that the service stored; empty when the upload failed. */
    public Set<Long> getSucceededIds(List<TrackRecord> records) {
        Set<Long> ids = new HashSet<>();
        if (!isSuccess() || records == null) {
            return ids;
        }
        Set<Long> stored = new HashSet<>();
        try {
            JSONArray succeeded = new JSONObject(getData()).optJSONArray("succeeded");
            for (int i = 0; succeeded != null && i < succeeded.length(); i++) {
                stored.add(succeeded.getLong(i));
            }
        } catch (JSONException e) {
            return ids;
        }
        for (TrackRecord record : records) {
            if (record != null && stored.contains(record.getId())) {
                ids.add(record.getId());
            }
        }
        return ids;
    }
}
