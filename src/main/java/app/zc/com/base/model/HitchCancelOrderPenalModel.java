/*
 * Single-field bean carrying a finePrice integer, 0 until set, with no checks.
 */
package app.zc.com.base.model;

public class HitchCancelOrderPenalModel {
    private int finePrice;

    public int getFinePrice() {
        return finePrice;
    }

    public void setFinePrice(int finePrice) {
        this.finePrice = finePrice;
    }
}
