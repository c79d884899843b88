/* Stand-in for the AMap SDK (its track service needs AMap's servers): support class of the
 * track upload cache: service, terminal, protocol and cache limits. */
package com.amap.api.col.cachesync;

/**
 * Upload settings: service and terminal ids, protocol, batch size and the largest number of
 * cached records.
 */
public class TrackConfig {

    private long serviceId;
    private long terminalId;
    private int protocolType;
    private int uploadBatchSize = 100;
    private int maxCacheCount = 5000;

    public TrackConfig(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getUploadBatchSize() {
        return uploadBatchSize;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }
}
