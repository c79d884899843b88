package app.zc.com.base.model;

/**
 * 司机端首页活动轮播图
 */
public class ActivityModel {

    private String activityImg;
    private String activityUrl;

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}
