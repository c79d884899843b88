package app.zc.com.personal.contract;

import app.zc.com.base.model.AvatarModel;
import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import io.reactivex.Flowable;

import top.zibin.luban.Luban;

/**
 * 个人信息契约接口
 */
public interface PersonalInfoContract {

    /**
     * 个人信息V
     */
    interface PersonalInfoView extends IBaseView {

        //个人信息界面展示
        void displayPersonalInfo(String message);

        //变更手机号码提交审核状态
        void displayChangePhoneResult(CheckApplyPhoneStatus phoneStatus);

        //上传用户头像
        void displayPersonalAvatar(AvatarModel avatar);
    }

    /**
     * 个人信息P
     */
    interface PersonalInfoPresenter extends IBasePresenter<PersonalInfoView> {
        //修改个人信息
        void requestModifyPersonalInfo(String token, String userId, String workType, int age, String nickName, String
                interests);

        /**
         * 变更手机号码状态
         *
         * @param token
         * @param userId
         */
        void requestChangePhoneResult(String token, String userId);

        /**
         * 压缩照片
         *
         * @param token
         * @param userId
         * @param fold
         * @param listener
         */
        void compressPicture(String token, String userId, Flowable fold, Luban.Builder listener);

    }

}
