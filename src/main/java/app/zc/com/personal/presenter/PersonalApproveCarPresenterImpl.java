/*
 * Presenter for a driver's car approval screen: it compresses captured photos before display,
 * uploads licence and group photos, loads any saved approval data, and submits or resubmits the
 * approval form. Uploads send the image as a multipart file part next to a text part holding the
 * encoded uid, token and file_type, and file_type decides which response model and view callback
 * are used. Submit and resubmit build the same 22-key map and differ only in the API method; both
 * end in displaySubmitCarApprove.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.CarApproveInfoModel;
import app.zc.com.base.model.DrivingLicenseImageModel;
import app.zc.com.base.model.FirstSubmitCarModel;
import app.zc.com.base.model.GroupPhotoImageModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.personal.contract.PersonalApproveCarContract;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 审核信息界面 Presenter 实现类
 */

public class PersonalApproveCarPresenterImpl extends BasePresenterImpl<PersonalApproveCarContract.PersonalApproveCarView> implements PersonalApproveCarContract.PersonalApproveCarPresenter {
    private String TAG = PersonalApproveCarPresenterImpl.class.getSimpleName();

    // 压缩图片
    @Override
    public void compressPicture(Flowable flowableCamera, Luban.Builder lubanBuilder) {
        // Each item from the untyped Flowable is cast to a path String and compressed
        // synchronously by Luban inside map; ignoreBy(100) skips compression for files under 100
        // KB, and only the first file of the returned list is shown.
        addDisposable(flowableCamera.map((Function<String, File>) s -> (File) lubanBuilder.load(s).ignoreBy(100).get().get(0)), new Consumer<File>() {
            @Override
            public void accept(File cameraFile) {
                getView().displayImage(cameraFile);
            }
        });
    }

    /**
     * Builds both request bodies before choosing the upload path. The file part is named "file"
     * and keeps the file's own name as filename, while the parameters travel DES-encoded as
     * text/plain.
     */
    @Override
    public void uploadImage(String uid, String token, File uploadFile, String fileType) {
        //创建map集合来封装公参信息和私参信息
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // file_type is sent to the server and is also used below to pick the upload path.
        map.put("file_type", fileType);
        //创建RequestBody来封装文件数据
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        //创建Part对象
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", uploadFile.getName(), body);
        //创建加密后的公参和私参
        RequestBody params = RequestBody.create(MediaType.parse("text/plain"), Encrypt4DES.encode(ParamsUtils.params(map)));
        // Only "permit" and "body_img" trigger a request; for example, "permit" leads to
        // displayDrivingLicenseImageInfo. Any other value builds the bodies and sends nothing, and
        // a null fileType throws NullPointerException.
        if (fileType.equals("permit")) {
            uploadDrivingLicenceImage(part, params);
        } else if (fileType.equals("body_img")) {
            uploadGroupPhotoImage(part, params);
        }
    }

    /**
     * 上传驾驶证图片
     *
     * @param part   图片信息
     * @param params 公共参数信息
     */
    private void uploadDrivingLicenceImage(MultipartBody.Part part, RequestBody params) {
        // Same driverUploadImg endpoint as the group-photo upload; the reply is parsed as
        // DrivingLicenseImageModel for displayDrivingLicenseImageInfo.
        addDisposable(RetrofitClient.getInstance().getApiService().driverUploadImg(part, params), new BaseObserver<DrivingLicenseImageModel>(getView(), true) {
            @Override
            public void onSuccess(DrivingLicenseImageModel model) {
                getView().displayDrivingLicenseImageInfo(model);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 上传合照图片
     *
     * @param part   图片信息
     * @param params 公共参数信息
     */
    private void uploadGroupPhotoImage(MultipartBody.Part part, RequestBody params) {
        // Parses the same endpoint's reply as GroupPhotoImageModel and hands it to
        // displayGroupPhotoImageInfo.
        addDisposable(RetrofitClient.getInstance().getApiService().driverUploadImg(part, params), new BaseObserver<GroupPhotoImageModel>(getView(), true) {
            @Override
            public void onSuccess(GroupPhotoImageModel model) {
                getView().displayGroupPhotoImageInfo(model);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 获取车辆审核信息
     */
    @Override
    public void requestCarApproveInfo(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // This request goes through the inherited okPost with a relative path instead of the API
        // service, so the reply arrives as a raw String and is parsed here with gson.
        String url = "fr/driver/getFrCarMsg";
        okPost(url, map, new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String s) {
                // A parse failure or an exception thrown by the view is caught and only logged;
                // the raw reply is logged in every case.
                try {
                    CarApproveInfoModel carApproveInfoModel = gson.fromJson(s, CarApproveInfoModel.class);
                    getView().displayCarApproveInfo(carApproveInfoModel);
                }catch (Exception ex){
                    LogUtils.d("requestCarApproveInfo 解析或显示失败" + ex);
                }
                LogUtils.d("requestCarApproveInfo 获取信息" + s);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 提交审核结果
     */
    @Override
    public void requestSubmitCarApprove(String uid, String token, String driverName, String owner, String vin, String carVin, int seats, String idNumber, String licenseNumber, long licenseTime, String carPlate, String carBrand, String carModel, String carColor, long validTime, long registerAt, String idBack, String idFront, String license, String permit, String bodyImg,String register_local) {
        // Keys mix snake_case (car_plate, body_img, register_local) with camelCase and are sent
        // exactly as written; seats and the three long timestamps go in as boxed numbers, not
        // strings.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("driverName", driverName);
        map.put("vin", vin);
        map.put("carVin", carVin);
        map.put("seats", seats);
        map.put("idNumber", idNumber);
        map.put("licenseNumber", licenseNumber);
        map.put("licenseTime", licenseTime);
        map.put("owner", owner);
        map.put("car_plate", carPlate);
        map.put("carBrand", carBrand);
        map.put("carModel", carModel);
        map.put("carColor", carColor);
        map.put("validTime", validTime);
        map.put("registerAt", registerAt);
        map.put("idBack", idBack);
        map.put("idFront", idFront);
        map.put("license", license);
        map.put("permit", permit);
        map.put("body_img", bodyImg);
        map.put("register_local",register_local);
        addDisposable(retrofitClient.getApiService().firstSubmitCarApprove(encrypt(map)), new BaseObserver<FirstSubmitCarModel>(getView(), true) {
            @Override
            public void onSuccess(FirstSubmitCarModel firstSubmitCarModel) {
                // The returned FirstSubmitCarModel goes straight to displaySubmitCarApprove.
                getView().displaySubmitCarApprove(firstSubmitCarModel);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Builds the same 22 keys as requestSubmitCarApprove but calls reSubmitCarApprove instead, so
     * a key change must be made in both methods. The result also reaches displaySubmitCarApprove,
     * so the view cannot tell the two apart by callback.
     */
    @Override
    public void requestReSubmitCarApprove(String uid, String token, String driverName, String owner, String vin, String carVin, int seats, String idNumber, String licenseNumber, long licenseTime, String carPlate, String carBrand, String carModel, String carColor, long validTime, long registerAt, String idBack, String idFront, String license, String permit, String bodyImg,String register_local) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("driverName", driverName);
        map.put("vin", vin);
        map.put("carVin", carVin);
        map.put("seats", seats);
        map.put("idNumber", idNumber);
        map.put("licenseNumber", licenseNumber);
        map.put("licenseTime", licenseTime);
        map.put("owner", owner);
        map.put("car_plate", carPlate);
        map.put("carBrand", carBrand);
        map.put("carModel", carModel);
        map.put("carColor", carColor);
        map.put("validTime", validTime);
        map.put("registerAt", registerAt);
        map.put("idBack", idBack);
        map.put("idFront", idFront);
        map.put("license", license);
        map.put("permit", permit);
        map.put("body_img", bodyImg);
        map.put("register_local",register_local);
        addDisposable(retrofitClient.getApiService().reSubmitCarApprove(encrypt(map)), new BaseObserver<FirstSubmitCarModel>(getView(), true) {
            @Override
            public void onSuccess(FirstSubmitCarModel firstSubmitCarModel) {
                getView().displaySubmitCarApprove(firstSubmitCarModel);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
