package app.zc.com.personal.contract;

import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.IdentifyPersonalInfoModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import io.reactivex.Flowable;

import java.io.File;

import top.zibin.luban.Luban;

/**
 * 用户P-V接口
 */
public interface PersonalIdentifyContract {
    /**
     * Identification screen: images are compressed (displayImage) and uploaded (the ID card model
     * callbacks), and personal data is submitted (displayIdentifyPersonInfo).
     */
    interface PersonalIdentifyView extends IBaseView {
        /**
         * Receives the result of the ID card image upload.
         */
        void displayIdCardImageInfo(IdCardImageModel model);

        /**
         * 图片（获取身份证链接）
         *
         * @param model
         */
        void displayIdentifyPersonInfo(IdentifyPersonalInfoModel model);

        /**
         * 获取认证信息：成功领取
         *
         * @param file
         */
        void displayImage(File file);

        /**
         * 获取认证信息：成功领取（压缩图片）
         */
        void displayIdCardProfileInfo(IdCardProfileImageModel model);

    }


    /**
     * The data fields of requestIdentifyPersonalInfo are all Strings, in name, idCardNo, bankCard,
     * address order. A swap still compiles. compressPicture takes a raw Flowable.
     */
    interface PersonalIdentifyPresenter extends IBasePresenter<PersonalIdentifyView> {
        /**
         * 信息认证：提交认证信息。
         *
         * @param token    用户token
         * @param userId   用户ID
         * @param name     用户姓名
         * @param idCardNo 身份证号
         * @param bankCard 银行卡号
         * @param address  居住地址
         */
        void requestIdentifyPersonalInfo(String token, String userId, String name, String idCardNo, String bankCard,
                                         String address);

        /**
         * 压缩照片
         *
         * @param path
         * @param listener
         */
        void compressPicture(Flowable path, Luban.Builder listener);

        /**
         * 上传图片（获取图片链接）
         *
         * @param token
         * @param userId
         * @param file
         * @param aliyunOssId
         */
        void uploadImage(String token, String userId, File file, String aliyunOssId);
    }
}
