/* Stand-in for the AMap SDK (its track service needs AMap's servers): a reply type that appears
 * in listener signatures. */
package com.amap.api.track.query.model;

/**
 * Reply of the ParamError kind.
 */
public class ParamErrorResponse extends BaseResponse {

    public ParamErrorResponse(BaseResponse base) {
        super(base);
    }
}
