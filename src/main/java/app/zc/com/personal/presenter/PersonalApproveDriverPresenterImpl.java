/*
 * Drives the driver-approval screen: it loads the driver's stored details, compresses photos the
 * user picks, uploads each photo, and finally submits the identity and licence fields. Every photo
 * goes to the same driverUploadImg endpoint. uploadImage picks a private helper by the file_type
 * string, and each helper differs only in the result model it expects and the view method that
 * shows it. Each request is registered through addDisposable, and each callback reaches the screen
 * through getView().
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.ApproveDriverModel;
import app.zc.com.base.model.DriverImageModel;
import app.zc.com.base.model.IdCardImageModel;
import app.zc.com.base.model.IdCardProfileImageModel;
import app.zc.com.base.model.TakeIdCardImageModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.PersonalApproveDriverContract;

import android.util.Log;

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

public class PersonalApproveDriverPresenterImpl extends BasePresenterImpl<PersonalApproveDriverContract.PersonalApproveDriverView>
        implements PersonalApproveDriverContract.PersonalApproveDriverPresenter {
    /**
     * Log tag for this presenter, taken from the simple class name.
     */
    private String tag = PersonalApproveDriverPresenterImpl.class.getSimpleName();

    /**
     * Posts uid and token to the driver-message path and gets the body back as a raw string. It
     * then parses that string into ApproveDriverModel itself, rather than through a typed
     * observer.
     */
    @Override
    public void requestDriverInfo(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        okPost("fr/driver/getFrDriverMsg", params, new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String response) {
                try {
                    // A malformed body makes gson throw here, so the view is never called with a
                    // half-built model.
                    ApproveDriverModel model = gson.fromJson(response, ApproveDriverModel.class);
                    getView().displayDriverIfo(model);
                } catch (Exception e) {
                    Log.e(tag, "requestDriverInfo: failed to handle driver info", e);
                    // Sends parse or display failures to this observer's own onError instead of
                    // letting them escape onSuccess.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The flowable must emit file-path Strings, because the cast lambda takes a String. Any other
     * item type fails with a ClassCastException inside map.
     */
    @Override
    public void compressPicture(Flowable flowable, Luban.Builder builder) {
        // Each path is loaded into the Luban builder, and ignoreBy(100) leaves images under 100 KB
        // uncompressed. get() compresses synchronously and returns a list with one file per loaded
        // path. Index 0 is the output for this single path, and that file goes to the view.
        addDisposable(flowable.map((Function<String, File>) filePath ->
                        builder.load(filePath).ignoreBy(100).get().get(0))
                , (Consumer<File>) file -> getView().displayImage(file));
    }

    /**
     * Uploads one photo. The raw file goes in a multipart part named "file" under its own file
     * name. A second, text/plain part carries the uid, token and file_type map, serialised by
     * ParamsUtils.params and then passed through Encrypt4DES.encode.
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
        // The comparison is case-sensitive. "id_front", "id_back", "id_hold" and "license" each
        // route to their own helper. Any other string builds both parts but sends nothing, and a
        // null type throws NullPointerException here.
        if (type.equals("id_front")) {
            uploadIdCardProfileImage(body, extraParams);
        } else if (type.equals("id_back")) {
            uploadIdCardImage(body, extraParams);
        } else if (type.equals("id_hold")) {
            uploadTakeIdCardImage(body, extraParams);
        } else if (type.equals("license")) {
            uploadDriverLicenceImage(body, extraParams);
        }
    }

    /**
     * All four upload helpers call the same endpoint with the same two parts. They differ only in
     * the model type declared on the observer and the display method that receives it.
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

    private void uploadTakeIdCardImage(MultipartBody.Part requestFile, RequestBody extraParams) {
        addDisposable(RetrofitClient.getInstance().getApiService().driverUploadImg(requestFile, extraParams), new BaseObserver<TakeIdCardImageModel>(getView(), true) {
            @Override
            public void onSuccess(TakeIdCardImageModel result) {
                getView().displayTakeIdCardInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void uploadDriverLicenceImage(MultipartBody.Part requestFile, RequestBody extraParams) {
        addDisposable(RetrofitClient.getInstance().getApiService().driverUploadImg(requestFile, extraParams), new BaseObserver<DriverImageModel>(getView(), true) {
            @Override
            public void onSuccess(DriverImageModel result) {
                getView().displayDriverImageInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * The result handling belongs to the caller, because the caller passes in the observer. This
     * method only builds the map and starts the request.
     */
    @Override
    public void uploadDriverInfo(String uid, String token, String idName, String idNumber, String idFront, String idBack, String license, String limitDate, String registerDate, BaseObserver observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("idNumber", idNumber);
        params.put("driverName", idName);

        // idName and idNumber are each sent twice, under the driver keys and the licence keys.
        // limitDate is sent as licenseTime and registerDate as validTime.
        params.put("licenseName", idName);
        params.put("licenseTime", limitDate);
        params.put("validTime", registerDate);
        params.put("licenseNumber", idNumber);

        params.put("idBack", idBack);
        params.put("license", license);
        params.put("idFront", idFront);


        // The plain map is handed to the inherited encrypt and becomes the single argument of
        // upLoadPersonAuth.
        addDisposable(RetrofitClient.getInstance().getApiService().upLoadPersonAuth(encrypt(params)), observer);
    }
}
