/*
 * Holds two int values, idside and inter, each read and written through its own getter and setter
 * without checks; both start at 0.
 */
package app.zc.com.base.model;

/**
 * 统计订单数model
 */

public class DriverOrderCountModel {

    private int idside;
    private int inter;

    public int getIdside() {
        return idside;
    }

    public void setIdside(int idside) {
        this.idside = idside;
    }

    public int getInter() {
        return inter;
    }

    public void setInter(int inter) {
        this.inter = inter;
    }
}
