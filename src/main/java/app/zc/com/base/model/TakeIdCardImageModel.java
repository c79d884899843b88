/*
 * Holds one String, id_hold, set and read with no checks.
 */
package app.zc.com.base.model;

public class TakeIdCardImageModel {
    private String id_hold;

    public String getId_hold() {
        return id_hold;
    }

    public void setId_hold(String id_hold) {
        this.id_hold = id_hold;
    }
}
