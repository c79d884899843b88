/*
 * City list grouped by initial letter: each instance is one group, holding the shared letter in
 * firstName and its cities in insideCityList. A city entry carries its numeric id, its own initial
 * and its display name.
 */
package app.zc.com.base.model;

import java.util.List;

public class BusinessCityModel {
    /**
     * cityId : 1
     * firstName : B
     * zoneName : 北京
     */

    private String firstName;
    /**
     * This list is null until setInsideCityList is called. The getter returns the stored reference
     * itself, so any change made through it changes this object's list.
     */
    private List<InsideCityListBean> insideCityList;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public List<InsideCityListBean> getInsideCityList() {
        return insideCityList;
    }

    public void setInsideCityList(List<InsideCityListBean> insideCityList) {
        this.insideCityList = insideCityList;
    }

    /**
     * The nested class is static, so entries can be created on their own without an enclosing
     * BusinessCityModel.
     */
    public static class InsideCityListBean {
        private int cityId;
        /**
         * This repeats the group letter for each city, but no code keeps it in step with the outer
         * firstName.
         */
        private String firstName;
        private String zoneName;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }
    }
}
