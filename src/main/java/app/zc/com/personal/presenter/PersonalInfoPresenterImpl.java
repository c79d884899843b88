/*
 * Edits the user's profile. It compresses a picked picture and uploads it as the new avatar, sends
 * changed name, gender, birthday and phone fields, and asks for the state of a pending phone
 * change. Unlike the other presenters, the compression here chains straight into the upload, so
 * the view sees only the server's AvatarModel and not the local file. Every request carries uid
 * and token.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.model.AvatarModel;
import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.personal.contract.PersonalInfoContract;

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

public class PersonalInfoPresenterImpl extends BasePresenterImpl<PersonalInfoContract.PersonalInfoView>
        implements PersonalInfoContract.PersonalInfoPresenter {
    /**
     * uid and token are captured by the consumer lambda so the upload can start as soon as
     * compression yields a file.
     */
    @Override
    public void compressPicture(String uid, String token, Flowable flowable, Luban.Builder builder) {
        // Luban leaves images under 100 KB uncompressed, and get().get(0) is the one output for
        // this path. The flowable must emit Strings for the cast lambda.
        addDisposable(flowable.map((Function<String, File>) filePath ->
                        builder.load(filePath).ignoreBy(100).get().get(0))
                , (Consumer<File>) file -> requestModifyPersonalAvatar(uid, token, file));
    }

    /**
     * Called only from compressPicture's consumer. The image is sent under the part name "avatar",
     * not "file", and the encoded uid and token go as a separate text/plain part.
     */
    private void requestModifyPersonalAvatar(String uid, String token, File file) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        RequestBody extraParams = RequestBody.create(MediaType.parse("text/plain"), Encrypt4DES.encode(ParamsUtils.params(params)));
        addDisposable(retrofitClient.getApiService().uploadAvatar(body, extraParams), new BaseObserver<AvatarModel>(getView()) {
            @Override
            public void onSuccess(AvatarModel result) {
                getView().displayPersonalAvatar(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * sex is an int and goes into the map autoboxed under userGender. The server's string reply is
     * passed unchanged to displayPersonalInfo.
     */
    @Override
    public void requestModifyPersonalInfo(String uid, String token, String userName, int sex, String birthday, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("username", userName);
        params.put("birthday", birthday);
        params.put("userPhone", mobile);
        params.put("userGender", sex);

        addDisposable(retrofitClient.getApiService().modifyUserInfo(encrypt(params)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().displayPersonalInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Matches the request in PersonalChangePhoneResultPresenterImpl, but shows the status on the
     * profile view.
     */
    @Override
    public void requestChangePhoneResult(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(retrofitClient.getApiService().changeTelephoneResult(encrypt(params)), new BaseObserver<CheckApplyPhoneStatus>(getView()) {
            @Override
            public void onSuccess(CheckApplyPhoneStatus status) {
                getView().displayChangePhoneResult(status);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
