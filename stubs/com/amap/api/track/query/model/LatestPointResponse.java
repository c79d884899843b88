/* Stand-in for the AMap SDK (its track service needs AMap's servers): a latest-point reply. */
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.LatestPoint;

/**
 * Reply to a {@link LatestPointRequest}; getLatestPoint is null unless the reply is a success.
 */
public class LatestPointResponse extends BaseResponse {

    private final LatestPoint latestPoint;

    public LatestPointResponse(BaseResponse base, LatestPoint latestPoint) {
        super(base);
        this.latestPoint = latestPoint;
    }

    public LatestPoint getLatestPoint() {
        return latestPoint;
    }
}
