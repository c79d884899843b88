package app.zc.com.intercity.entity;

/**
 * One line of the intercity order notice: its index, the 1-based position shown before it, and
 * its text.
 */
public class IntercityOrderNoticeModel {
    private int id;
    private int position;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
