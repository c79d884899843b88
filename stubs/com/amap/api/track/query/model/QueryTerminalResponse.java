/* Stand-in for the AMap SDK (its track service needs AMap's servers): a reply type that appears
 * in listener signatures. */
package com.amap.api.track.query.model;

/**
 * Reply of the QueryTerminal kind.
 */
public class QueryTerminalResponse extends BaseResponse {

    public QueryTerminalResponse(BaseResponse base) {
        super(base);
    }
}
