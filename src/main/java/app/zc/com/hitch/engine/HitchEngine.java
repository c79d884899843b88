/*
 * Declares the hitch order requests the common hitch view relies on: cancelling an order by its
 * common id and loading routes for a user type.
 */
package app.zc.com.hitch.engine;

import app.zc.com.base.mvp.IBaseEngine;
import app.zc.com.hitch.contract.HitchCommonContract;

/**
 * 顺风车common
 */
public interface HitchEngine extends IBaseEngine<HitchCommonContract.HitchCommonView> {


    /**
     * 取消订单
     *
     * @param uid
     * @param token
     * @param commonId
     */
    void requestCancelOrder(String uid, String token, int commonId);


    /**
     * In HitchEngineImpl, userType is sent unchanged under the key userType, and the parsed route
     * list goes to displayRoutes.
     */
    void requestRoutes(String uid, String token, int userType);
}
