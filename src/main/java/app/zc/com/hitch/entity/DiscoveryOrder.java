/*
 * Pairs a passenger count with an address as a mutable value holder, with a getter and setter for
 * each field.
 */
package app.zc.com.hitch.entity;

import app.zc.com.commons.entity.AddressModel;

public class DiscoveryOrder {
    private int passengerCount;
    private AddressModel addressModel;

    /**
     * Neither argument is checked, so a count of zero or below and a null address are stored as
     * given.
     */
    public DiscoveryOrder(int passengerCount, AddressModel addressModel) {
        this.passengerCount = passengerCount;
        this.addressModel = addressModel;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }
}
