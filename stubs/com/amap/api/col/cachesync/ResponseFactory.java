/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: replies made without reaching the service. */
package com.amap.api.col.cachesync;

import com.amap.api.track.query.model.BaseResponse;

/**
 * Replies for when the service cannot be reached.
 */
public final class ResponseFactory {

    /** Code of the no-network reply. */
    public static final int CODE_NO_NETWORK = 2016;

    /** Code of a failed request. */
    public static final int CODE_ERROR = 2019;

    private ResponseFactory() {
    }

    public static BaseResponse createNoNetworkResponse() {
        return new BaseResponse(CODE_NO_NETWORK, "网络未连接", "");
    }

    public static BaseResponse createErrorResponse() {
        return new BaseResponse(CODE_ERROR, "请求失败", "");
    }
}
