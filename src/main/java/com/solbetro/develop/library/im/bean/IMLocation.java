package com.solbetro.develop.library.im.bean;

import app.zc.com.commons.event.LocationEvent;

/**
 * One place of the share-location list and whether it is the picked one.
 */
public class IMLocation {
    private LocationEvent locationEvent;
    private boolean select;

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public void setLocationEvent(LocationEvent locationEvent) {
        this.locationEvent = locationEvent;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
