/*
 * Groups four int counters and one carMessage String about a driver, each exposed by a getter and
 * setter with no checks, so unset values read as 0 or null.
 */
package app.zc.com.base.model;

/**
 * 网约车司机信息
 */
public class HitchDriverInfo {

    private int journeyTimes;
    private int commonRoute;
    private int driverPoint;
    private int incomeCount;

    /**
     * Kept as a single String; nothing here parses it into separate car fields.
     */
    private String carMessage;

    public int getJourneyTimes() {
        return journeyTimes;
    }

    public void setJourneyTimes(int journeyTimes) {
        this.journeyTimes = journeyTimes;
    }

    public int getCommonRoute() {
        return commonRoute;
    }

    public void setCommonRoute(int commonRoute) {
        this.commonRoute = commonRoute;
    }

    public int getDriverPoint() {
        return driverPoint;
    }

    public void setDriverPoint(int driverPoint) {
        this.driverPoint = driverPoint;
    }

    public int getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(int incomeCount) {
        this.incomeCount = incomeCount;
    }

    public String getCarMessage() {
        return carMessage;
    }

    public void setCarMessage(String carMessage) {
        this.carMessage = carMessage;
    }
}
