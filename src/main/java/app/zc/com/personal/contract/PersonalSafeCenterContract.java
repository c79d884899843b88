package app.zc.com.personal.contract;

import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.model.ShareStrokeModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

/**
 * 安全中心P-V契约接口
 */
public interface PersonalSafeCenterContract {

    /**
     * Safety centre screen: emergency contacts and trip sharing each have their own callback.
     */
    interface PersonalSafeCenterView extends IBaseView {
        /**
         * 取出紧急联系人数据
         *
         * @param emergencyContactModels
         */
        void displayEmergencyContacts(List<EmergencyContactModel> emergencyContactModels);

        /**
         * Receives the result of requestShareStroke.
         */
        void displayShareStroke(ShareStrokeModel model);
    }

    /**
     * type, status and shareWay are plain int codes that this contract does not define. The gps
     * position of requestPolice is passed as a String.
     */
    interface PersonalSafeCenterPresenter extends IBasePresenter<PersonalSafeCenterView> {
        /**
         * 紧急联系人
         *
         * @param token
         * @param userId
         */
        void requestEmergencyContacts(String token, String userId);
        /**
         * 报警
         *
         * @param token  用户token
         * @param userId 用户id
         * @param type   类型
         * @param gps    位置
         * @param status 状态
         */
        void requestPolice(String token, String userId, int type, String gps,int status);

        /**
         * 分享行程
         * @param token 用户token
         * @param userId  用户ID
         * @param shareWay 分享方式
         * @param status 状态
         * @param shareUrl 行程的分享链接
         */
        void requestShareStroke(String token, String userId, int shareWay,int status, String  shareUrl);

    }
}
