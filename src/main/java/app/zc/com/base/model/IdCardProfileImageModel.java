package app.zc.com.base.model;

/**
 * 身份证正面图片识别结果
 */
public class IdCardProfileImageModel {

    private String id_front;
    private String name;
    private String id;

    public String getId_front() {
        return id_front;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
