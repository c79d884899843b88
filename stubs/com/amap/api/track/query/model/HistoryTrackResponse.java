/* Stand-in for the AMap SDK (its track service needs AMap's servers): a reply type that appears
 * in listener signatures. */
package com.amap.api.track.query.model;

/**
 * Reply of the HistoryTrack kind.
 */
public class HistoryTrackResponse extends BaseResponse {

    public HistoryTrackResponse(BaseResponse base) {
        super(base);
    }
}
