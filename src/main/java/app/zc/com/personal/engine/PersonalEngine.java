package app.zc.com.personal.engine;

import app.zc.com.base.mvp.IBaseEngine;
import app.zc.com.personal.contract.PersonalCommonContract;

/**
 * @desc 个人模块调用引擎接口类
 */

public interface PersonalEngine  extends IBaseEngine<PersonalCommonContract.PersonalCommonView> {


    /**
     * 获取用户信息
     * @param uid uid
     * @param token token
     */
    void requestUserInfo(String uid, String token);
}
