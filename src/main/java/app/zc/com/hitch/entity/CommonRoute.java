package app.zc.com.hitch.entity;

import app.zc.com.commons.entity.AddressModel;

/**
 * One saved hitch route: its label and start time, with the start and end addresses shown in the
 * common route list and handed on to the publish-stroke pages.
 */
public class CommonRoute {
    private String label;
    private String time;
    private AddressModel startLocationAddressModel;
    private AddressModel endLocationAddressModel;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public AddressModel getStartLocationAddressModel() {
        return startLocationAddressModel;
    }

    public void setStartLocationAddressModel(AddressModel startLocationAddressModel) {
        this.startLocationAddressModel = startLocationAddressModel;
    }

    public AddressModel getEndLocationAddressModel() {
        return endLocationAddressModel;
    }

    public void setEndLocationAddressModel(AddressModel endLocationAddressModel) {
        this.endLocationAddressModel = endLocationAddressModel;
    }
}
