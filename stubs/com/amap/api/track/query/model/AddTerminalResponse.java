/* Stand-in for the AMap SDK (its track service needs AMap's servers): a reply type that appears
 * in listener signatures. */
package com.amap.api.track.query.model;

/**
 * Reply of the AddTerminal kind.
 */
public class AddTerminalResponse extends BaseResponse {

    public AddTerminalResponse(BaseResponse base) {
        super(base);
    }
}
