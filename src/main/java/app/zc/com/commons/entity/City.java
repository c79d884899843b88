package app.zc.com.commons.entity;

import java.io.Serializable;
import java.util.List;

/**
 * City list read from the res_city JSON: groups by initial letter, each holding the cities whose
 * pinyin starts with it. Shape: {"city":[{"initial":"A","list":[{"name":..,"pinyin":..,"code":..}]}]}.
 */
public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * One letter group.
     */
    public static class CityBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 首字母，如 "A" */
        private String initial;
        private List<ListBean> list;

        public String getInitial() {
            return initial;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One city.
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String name;
            /** 全拼，用于字母搜索 */
            private String pinyin;
            /** 城市编码，POI 搜索时限定城市 */
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPinyin() {
                return pinyin;
            }

            public String getCode() {
                return code;
            }

            @Override
            public String toString() {
                return "ListBean{name='" + name + "', pinyin='" + pinyin + "', code='" + code + "'}";
            }
        }
    }
}
