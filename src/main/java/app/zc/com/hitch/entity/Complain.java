package app.zc.com.hitch.entity;

/**
 * One complaint reason in the complain dialog: its id and text, and whether the user has checked
 * it. Items start unchecked.
 */
public class Complain {
    private int id;
    private String content;
    private boolean checked;

    public Complain(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
