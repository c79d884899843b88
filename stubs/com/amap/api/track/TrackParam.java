/* Stand-in for the AMap SDK (its track service needs AMap's servers): what to record into. */
package com.amap.api.track;

/**
 * The service, terminal and (optional, 0 = none) track that gathered points are recorded into.
 */
public class TrackParam {

    private final long serviceId;
    private final long terminalId;
    private long trackId;

    public TrackParam(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }
}
