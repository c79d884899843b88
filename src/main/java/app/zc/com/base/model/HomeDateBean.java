package app.zc.com.base.model;

import java.util.List;

/**
 * 首页数据：CAROUSEL 轮播图、FLOOR 楼层热搜、RECOM 商家推荐
 */
public class HomeDateBean {

    private List<CAROUSELBean> CAROUSEL;
    private List<FLOORBean> FLOOR;
    private List<RECOMBean> RECOM;

    public List<CAROUSELBean> getCAROUSEL() {
        return CAROUSEL;
    }

    public List<FLOORBean> getFLOOR() {
        return FLOOR;
    }

    public List<RECOMBean> getRECOM() {
        return RECOM;
    }

    /**
     * 轮播图
     */
    public static class CAROUSELBean {

        private int id;
        private String title;
        private String imgUrl;
        private String contentUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }

    /**
     * 楼层热搜
     */
    public static class FLOORBean {

        private int id;
        private String title;
        private String imgUrl;
        private String contentUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }

    /**
     * 商家推荐
     */
    public static class RECOMBean {

        private int id;
        private String title;
        private String imgUrl;
        private String contentUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }
    }
}
