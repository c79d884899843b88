/*
 * Mutable bean holding a single payType code; no value is checked or mapped.
 */
package app.zc.com.base.model;

public class FastPayLiquidatedDamagesModel {

    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
