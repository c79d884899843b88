/*
 * Drives personal identity verification. Chosen photos are compressed and shown on the view, and
 * then the front and back of the ID card are uploaded. After that, the name, ID number and both
 * image references are submitted together. The upload path repeats the driver screen's: one
 * multipart file part plus an encoded text/plain part of uid, token and file_type. Here only the
 * two ID-card sides are recognised.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.IdentifyPersonalInfoModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.PersonalIdentifyContract;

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

public class PersonalIdentifyPresenterImpl extends BasePresenterImpl<PersonalIdentifyContract.PersonalIdentifyView>
        implements PersonalIdentifyContract.PersonalIdentifyPresenter {
    /**
     * The flowable must emit file-path Strings. Luban skips files under 100 KB, get() compresses
     * synchronously, and index 0 is the single output file sent to displayImage.
     */
    @Override
    public void compressPicture(Flowable flowable, Luban.Builder builder) {
        addDisposable(flowable.map((Function<String, File>) filePath ->
                        builder.load(filePath).ignoreBy(100).get().get(0))
                , (Consumer<File>) file -> getView().displayImage(file));
    }


    /**
     * Handles the card's front side through driverUploadImg, reading the reply as
     * IdCardProfileImageModel for displayIdCardProfileInfo.
     */
    private void uploadIdCardProfileImage(MultipartBody.Part requestFile, RequestBody extraParams) {
        addDisposable(RetrofitClient.getInstance().getApiService().driverUploadImg(requestFile, extraParams), new BaseObserver<IdCardProfileImageModel>(getView(), true) {
            @Override
            public void onSuccess(IdCardProfileImageModel result) {
                getView().displayIdCardProfileInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Handles the back side through the same endpoint, reading the reply as IdCardImageModel for
     * displayIdCardImageInfo.
     */
    private void uploadIdCardImage(MultipartBody.Part requestFile, RequestBody extraParams) {
        addDisposable(RetrofitClient.getInstance().getApiService().driverUploadImg(requestFile, extraParams), new BaseObserver<IdCardImageModel>(getView(), true) {
            @Override
            public void onSuccess(IdCardImageModel result) {
                getView().displayIdCardImageInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The file travels as the "file" part under its own name. uid, token and file_type are
     * serialised, encoded with Encrypt4DES.encode, and sent as plain text beside it.
     */
    @Override
    public void uploadImage(String uid, String token, File file, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("file_type", type);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody extraParams = RequestBody.create(MediaType.parse("text/plain"), Encrypt4DES.encode(ParamsUtils.params(params)));
        // Only "id_front" and "id_back" trigger an upload, and the match is case-sensitive. Any
        // other type sends nothing, and a null type throws NullPointerException.
        if (type.equals("id_front")) {
            uploadIdCardProfileImage(body, extraParams);
        } else if (type.equals("id_back")) {
            uploadIdCardImage(body, extraParams);
        }
    }

    /**
     * The argument order does not match the keys. profile goes as idFront, idCard as idBack,
     * userName as realName, and userId as idNumber.
     */
    @Override
    public void requestIdentifyPersonalInfo(String uid, String token, String profile, String userName, String userId, String idCard) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("idFront", profile);
        params.put("idBack", idCard);
        params.put("realName", userName);
        params.put("idNumber", userId);

        addDisposable(retrofitClient.getApiService().identifyPersonalInfo(encrypt(params)), new BaseObserver<IdentifyPersonalInfoModel>(getView(), true) {
            @Override
            public void onSuccess(IdentifyPersonalInfoModel result) {
                getView().displayIdentifyPersonInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
