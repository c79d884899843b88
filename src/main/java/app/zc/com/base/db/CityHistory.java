package app.zc.com.base.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 城市选择历史（本地数据库表 CITY_HISTORY）
 */
@Entity
public class CityHistory {

    @Id(autoincrement = true)
    private Long id;
    private String cityName;
    private String cityCode;
    private long addTime;

    public CityHistory() {
    }

    public CityHistory(Long id, String cityName, String cityCode, long addTime) {
        this.id = id;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.addTime = addTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
