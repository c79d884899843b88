/*
 * Holds cancellation data for a hitch order in five fields, each with a plain getter and setter
 * and no checks between them.
 */
package app.zc.com.base.model;

public class HitchDriverCancelOrderModel {
    private int isPay;//	是否已付款
    private int cancelTime;//	司机应答后允许取消剩余时间
    private int cancelRemainTime;//	乘客允许取消时间
    /**
     * Held as a double, so amounts such as 0.1 are stored approximately; round before showing or
     * comparing them.
     */
    private double cancelFee;//	取消费用
    private int freeWaiteTime;//	免费等待时间,单位s

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getCancelRemainTime() {
        return cancelRemainTime;
    }

    public void setCancelRemainTime(int cancelRemainTime) {
        this.cancelRemainTime = cancelRemainTime;
    }

    public double getCancelFee() {
        return cancelFee;
    }

    public void setCancelFee(double cancelFee) {
        this.cancelFee = cancelFee;
    }

    public int getFreeWaiteTime() {
        return freeWaiteTime;
    }

    public void setFreeWaiteTime(int freeWaiteTime) {
        this.freeWaiteTime = freeWaiteTime;
    }
}
