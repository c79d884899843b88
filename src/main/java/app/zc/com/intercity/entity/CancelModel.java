package app.zc.com.intercity.entity;

/**
 * One preset reason in the intercity cancel list; name is the text shown and sent as the reason.
 */
public class CancelModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
