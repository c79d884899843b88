/*
 * Mutable bean for an order's cancellation terms. Each accessor only stores or returns its field,
 * so unset numbers read as 0 and an unset cancelType reads as null, and no range or consistency is
 * enforced.
 */
package app.zc.com.base.model;

public class FastBreakContractModel {
    // 违约金
    private int cancelFare;
    // 违约金类型
    private String cancelType;
    // 免费等待时间
    private int freeWaitTime;
    // 取消次数
    private int cancelCount;

    public int getCancelFare() {
        return cancelFare;
    }

    public void setCancelFare(int cancelFare) {
        this.cancelFare = cancelFare;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public int getFreeWaitTime() {
        return freeWaitTime;
    }

    public void setFreeWaitTime(int freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }
}
