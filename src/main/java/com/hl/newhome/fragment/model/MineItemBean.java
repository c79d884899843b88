package com.hl.newhome.fragment.model;

/**
 * One icon cell of the new home grids: icon resource id, label and an optional count text.
 */
public class MineItemBean {
    private int res;
    private String name;
    private String number;

    public MineItemBean(int res, String name, String number) {
        this.res = res;
        this.name = name;
        this.number = number;
    }

    public int getRes() {
        return res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
