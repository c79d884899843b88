package app.zc.com.base.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 乘车人联系人（本地数据库表 CONTRACT）
 */
@Entity
public class Contract {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String mobile;
    private long addTime;

    public Contract() {
    }

    public Contract(Long id, String name, String mobile, long addTime) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.addTime = addTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
