/*
 * Presenter and view pair for vehicle certification. The presenter can submit the vehicle form,
 * resubmit it, or load the last submission, and the view's comments say that last submission may
 * carry a rejection reason. Photos have two steps: compressPicture takes an RxJava Flowable and a
 * Luban builder, and uploadImage sends a File with an OSS id. The view has displayImage for a
 * File, plus separate callbacks that take the link models for the driving licence image and the
 * group photo.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.ApproveCarModel;
import app.zc.com.base.model.CarApproveInfoModel;
import app.zc.com.base.model.DrivingLicenseImageModel;
import app.zc.com.base.model.FirstSubmitCarModel;
import app.zc.com.base.model.GroupPhotoImageModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import io.reactivex.Flowable;

import java.io.File;

import top.zibin.luban.Luban;

/**
 * 车辆认证P-V契约接口
 */
public interface PersonalApproveCarContract {

    interface PersonalApproveCarView extends IBaseView {
        /**
         * 首次提交车辆认证信息（提交）
         *
         * @param model
         */
        void displaySubmitCarApprove(FirstSubmitCarModel model);

        /**
         * 车辆认证结果（上一次提交车辆认证信息P）,被拒绝给出理由
         *
         * @param model
         */
        void displayCarApproveInfo(CarApproveInfoModel model);

        /**
         * 领取失败(获取车主信息查询)
         *
         * @param model
         */
        void displayCarOwnerInfo(ApproveCarModel model);

        /**
         * 获取车辆信息：成功领取（压缩图片）
         *
         * @param file
         */
        void displayImage(File file);


        /**
         * 上传图片（获取图片链接）
         */
        void displayDrivingLicenseImageInfo(DrivingLicenseImageModel model);

        /**
         * 上传图片（获取图片链接）
         */
        void displayGroupPhotoImageInfo(GroupPhotoImageModel model);
    }

    interface PersonalApproveCarPresenter extends IBasePresenter<PersonalApproveCarView> {
        /**
         * Dates such as initialRegistration and the expiry range are long values, while
         * drivingLicenseUrl, groupPhotoUrl and the five car photos are passed as link strings, the
         * kind of result the upload callbacks report.
         */
        void requestSubmitCarApprove(String token, String userId, String plateNo, String models, String kind, String
                color, int seating, String engineNo, String frameNo, long initialRegistration, String
                                             approveOwner, String ownerCardNo, String drivingLicenseUrl, String
                                             groupPhotoUrl, long expireStartTime, long expireEndTime,
                                     String frontCar, String backCar, String leftCar, String rightCar, String
                                             cockpitCar,
                                     String remarks);

        /**
         * Loads the stored certification record, which the view receives through
         * displayCarApproveInfo.
         */
        void requestCarApproveInfo(String token, String userId);

        /**
         * Takes exactly the same arguments as requestSubmitCarApprove, in the same order, so a
         * field added to one form must also be added to the other.
         */
        void requestReSubmitCarApprove(String token, String userId, String plateNo, String models, String kind, String
                color, int seating, String engineNo, String frameNo, long initialRegistration, String
                                               approveOwner, String ownerCardNo, String drivingLicenseUrl, String
                                               groupPhotoUrl, long expireStartTime, long expireEndTime,
                                       String frontCar, String backCar, String leftCar, String rightCar, String
                                               cockpitCar,
                                       String remarks);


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
