package com.hl.newhome.fragment.model;

/**
 * One place or shop card of the new home lists: name, image, ticket price and sold text, with the
 * distance for the nearby lists and the rank ("1" to "3") for the hot list. Distance and rank are
 * empty when not given.
 */
public class HeigliftBean {
    private String id;
    private String type;
    private String name;
    private String img;
    private String ticket;
    private String sold;
    private String distance = "";
    private String number = "";

    public HeigliftBean(String id, String type, String name, String img, String ticket, String sold) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.img = img;
        this.ticket = ticket;
        this.sold = sold;
    }

    public HeigliftBean(String id, String type, String name, String img, String ticket, String sold, String distance) {
        this(id, type, name, img, ticket, sold);
        this.distance = distance;
    }

    public HeigliftBean(String id, String type, String name, String img, String ticket, String sold, String distance, String number) {
        this(id, type, name, img, ticket, sold, distance);
        this.number = number == null ? "" : number;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public String getTicket() {
        return ticket;
    }

    public String getSold() {
        return sold;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Rank shown as a badge; never null.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number == null ? "" : number;
    }
}
