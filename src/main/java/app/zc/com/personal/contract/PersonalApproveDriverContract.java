/*
 * Presenter and view pair for driver certification. The presenter uploads the driver's ID and
 * licence details, and it reports back through a BaseObserver passed by the caller, not through a
 * view method. It can also load stored driver info for displayDriverIfo. Photos follow the same
 * steps as the vehicle contract: compressPicture takes a Flowable and a Luban builder, uploadImage
 * sends a File with an OSS id, and the view has separate callbacks for ID card, ID profile and
 * licence image results.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.ApproveDriverModel;
import app.zc.com.base.model.DriverImageModel;
import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.TakeIdCardImageModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import io.reactivex.Flowable;

import java.io.File;

import top.zibin.luban.Luban;

public interface PersonalApproveDriverContract {
    interface PersonalApproveDriverView extends IBaseView {
        /**
         * 领取失败
         *
         * @param model
         */
        void displayTakeIdCardInfo(TakeIdCardImageModel model);

        /**
         * 获取司机信息：成功领取
         *
         * @param model
         */
        void displayDriverIfo(ApproveDriverModel model);

        /**
         * 获取司机信息：成功领取（压缩图片）
         *
         * @param file
         */
        void displayImage(File file);


        /**
         * 上传图片（获取图片链接）
         */
        void displayIdCardImageInfo(IdCardImageModel model);

        /**
         * 上传图片（获取驾驶证链接）
         */
        void displayDriverImageInfo(DriverImageModel model);

        void displayIdCardProfileInfo(IdCardProfileImageModel model);
    }

    interface PersonalApproveDriverPresenter extends IBasePresenter<PersonalApproveDriverView> {
        /**
         * Here the dates are strings and driverLicenceUrl is a link string, unlike the long dates
         * in the vehicle form.
         */
        void uploadDriverInfo(String token, String userId, String name, String idCardNo, String licenseNo,
                              String drivingType, String firstLicenceDate, String expireDate, String driverLicenceUrl,
                              BaseObserver callback);

        void requestDriverInfo(String token, String userId);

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
