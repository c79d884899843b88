/* Stand-in for the AMap SDK (its track service needs AMap's servers): a latest-point query. */
package com.amap.api.track.query.model;

/**
 * Asks for the latest point of a terminal of a service.
 */
public class LatestPointRequest {

    private final long serviceId;
    private final long terminalId;

    public LatestPointRequest(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }
}
