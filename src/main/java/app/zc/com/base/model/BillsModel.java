package app.zc.com.base.model;

import java.util.List;

/**
 * 余额流水
 */
public class BillsModel {

    private List<RechargeListBean> rechargeList;

    public List<RechargeListBean> getRechargeList() {
        return rechargeList;
    }

    /**
     * 一条流水记录
     */
    public static class RechargeListBean {

        private String moneyStatementStr;
        private double money;
        private String time;

        public String getMoneyStatementStr() {
            return moneyStatementStr;
        }

        public double getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
