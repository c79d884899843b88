/*
 * Holds a status code and a list of advertisement entries, each with content and image URL
 * strings, a status and two int flags. It is a plain accessor bean with no parcelling or logic.
 */
package app.zc.com.base.model;

import java.util.List;

public class MainAdvertising {

    private int status;
    private List<XmAdVOListBean> xmAdVOList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<XmAdVOListBean> getXmAdVOList() {
        return xmAdVOList;
    }

    public void setXmAdVOList(List<XmAdVOListBean> xmAdVOList) {
        this.xmAdVOList = xmAdVOList;
    }

    /**
     * Entries carry is_login and active_type on top of the fields of
     * MainVersionUpdateModel.XmAdVOListBean. That is a separate class with the same simple name,
     * so the two types cannot be assigned to each other.
     */
    public static class XmAdVOListBean {
        private String content_url;
        private String img_url;
        private int status;
        private int is_login;

        private int active_type;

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

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getIs_login() {
            return is_login;
        }

        public int getActive_type() {
            return active_type;
        }

        public void setActive_type(int active_type) {
            this.active_type = active_type;
        }
    }
}
