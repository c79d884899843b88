/*
 * Serializable holder for one identity-card image string, with a single getter and setter.
 */
package app.zc.com.base.model;

import java.io.Serializable;

/**
 * @desc: 身份认证 图片Model
 */

public class IdCardImageModel implements Serializable{

    //身份证反面
    private String id_back;

    public String getId_back() {
        return id_back;
    }

    public void setId_back(String id_back) {
        this.id_back = id_back;
    }
}
