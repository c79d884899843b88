/* Stand-in for the AMap SDK (its track service needs AMap's servers): a reply type that appears
 * in listener signatures. */
package com.amap.api.track.query.model;

/**
 * Reply of the AddTrack kind.
 */
public class AddTrackResponse extends BaseResponse {

    public AddTrackResponse(BaseResponse base) {
        super(base);
    }
}
