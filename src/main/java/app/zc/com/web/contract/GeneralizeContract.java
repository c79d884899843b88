/*
 * Defines the MVP pair for the invite screen: the presenter fetches invite data and share content
 * for a uid and token, and hands each result to the view's matching display method.
 */
package app.zc.com.web.contract;

import app.zc.com.base.model.InviteFriendModel;
import app.zc.com.base.model.SharedModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface GeneralizeContract {

    interface GeneralizeView extends IBaseView {
        void displayGeneralizeData(InviteFriendModel inviteFriendModel);
        void displayShareContent(SharedModel sharedModel);
    }

    interface GeneralizePresenter extends IBasePresenter<GeneralizeView> {
        void requestGeneralizeData(String uid, String token);
        void requestShareContent(String uid, String token);
    }

}
