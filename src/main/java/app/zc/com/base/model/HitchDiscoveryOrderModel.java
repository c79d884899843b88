package app.zc.com.base.model;

import java.util.List;

/**
 * 顺风车司机首页的城内（inside）和城际（inter）订单数量
 */
public class HitchDiscoveryOrderModel {

    private List<InterBean> inter;
    private List<InsideBean> inside;

    public List<InterBean> getInter() {
        return inter;
    }

    public List<InsideBean> getInside() {
        return inside;
    }

    /**
     * 某区域的城际订单数量
     */
    public static class InterBean {

        private String areaName;
        private String areaCode;
        private int orderCount;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }

    /**
     * 某区域的城内订单数量
     */
    public static class InsideBean {

        private String areaName;
        private String areaCode;
        private int orderCount;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }
}
