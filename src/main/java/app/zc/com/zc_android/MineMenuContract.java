/*
 * Pairs the profile menu view, which displays a UserInfoModel, with a presenter that requests user
 * info for a uid and token.
 */
package app.zc.com.zc_android;

import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface MineMenuContract {

    interface MineMenuView extends IBaseView {
        void displayUserInfo(UserInfoModel model);
    }

    interface MineMenuPresenter extends IBasePresenter<MineMenuView> {
        void requestUserInfo(String uid, String token);
    }

}
