/*
 * Holds a version-check response with separate Android and iOS fields, a single ad entry and a
 * list of ad entries. It offers plain getters and setters and does no parsing, comparing or
 * parcelling. The Android and iOS groups are independent fields, and nothing here keeps them
 * consistent or chooses between them, so that choice lies with whoever reads the model. The two
 * nested classes hold the same three fields but are distinct types.
 */
package app.zc.com.base.model;

import java.util.List;

public class MainVersionUpdateModel {

    private int id;
    /**
     * isRemindAndriod and isRemindIos are ints rather than booleans, so readers test them against
     * numeric values.
     */
    private int isRemindAndriod;
    private int isRemindIos;
    /**
     * andriodMinorVersion is an int while andriod_num is a String, and no method here relates the
     * two.
     */
    private int andriodMinorVersion;
    private int ios_status;
    private String ios_url;
    private String ios_num;
    private String ios_content;

    /**
     * ad holds one entry and stays null until set, while xmAdVOList holds a list. Both are kept
     * independently.
     */
    private AdBean ad;
    private String andriod_content;
    private String andriod_num;
    private int andriod_status;
    private String andriod_url;
    private int status;
    /**
     * time and type are plain ints, and no unit or range is enforced on them here.
     */
    private int time;
    private int type;
    private List<XmAdVOListBean> xmAdVOList;

    public int getAndriodMinorVersion() {
        return andriodMinorVersion;
    }

    public void setAndriodMinorVersion(int andriodMinorVersion) {
        this.andriodMinorVersion = andriodMinorVersion;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public String getAndriod_content() {
        return andriod_content;
    }

    public void setAndriod_content(String andriod_content) {
        this.andriod_content = andriod_content;
    }

    public String getAndriod_num() {
        return andriod_num;
    }

    public void setAndriod_num(String andriod_num) {
        this.andriod_num = andriod_num;
    }

    public int getAndriod_status() {
        return andriod_status;
    }

    public void setAndriod_status(int andriod_status) {
        this.andriod_status = andriod_status;
    }

    public String getAndriod_url() {
        return andriod_url;
    }

    public void setAndriod_url(String andriod_url) {
        this.andriod_url = andriod_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIos_content() {
        return ios_content;
    }

    public void setIos_content(String ios_content) {
        this.ios_content = ios_content;
    }

    public String getIos_num() {
        return ios_num;
    }

    public void setIos_num(String ios_num) {
        this.ios_num = ios_num;
    }

    public int getIos_status() {
        return ios_status;
    }

    public void setIos_status(int ios_status) {
        this.ios_status = ios_status;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public int getIsRemindAndriod() {
        return isRemindAndriod;
    }

    public void setIsRemindAndriod(int isRemindAndriod) {
        this.isRemindAndriod = isRemindAndriod;
    }

    public int getIsRemindIos() {
        return isRemindIos;
    }

    public void setIsRemindIos(int isRemindIos) {
        this.isRemindIos = isRemindIos;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<XmAdVOListBean> getXmAdVOList() {
        return xmAdVOList;
    }

    public void setXmAdVOList(List<XmAdVOListBean> xmAdVOList) {
        this.xmAdVOList = xmAdVOList;
    }

    /**
     * AdBean and XmAdVOListBean have identical fields but are separate classes, so one cannot be
     * assigned to the other without copying each field.
     */
    public static class AdBean {

        private String content_url;
        private String img_url;
        private int status;

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * This is not the same type as MainAdvertising.XmAdVOListBean, which adds is_login and
     * active_type, so moving data between the two needs explicit conversion.
     */
    public static class XmAdVOListBean {
        private String content_url;
        private String img_url;
        private int status;

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
