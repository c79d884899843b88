/*
 * Looks up a driver's in-progress trip. requestDriverUnFinishOrder takes a token, user id and an
 * int bTime, and displayPendingStrokes receives one PendingStrokeModel.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.PendingStrokeModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * Description:Get driver on pending stroke
 */
public interface HitchPendingStrokeContract {
    interface HitchPendingStrokeView extends IBaseView {

        //显示 1.正在进行中的订单 2.成功率
        void displayPendingStrokes(PendingStrokeModel pendingStrokes);
    }

    interface HitchPendingStrokePresenter extends IBasePresenter<HitchPendingStrokeView> {

        //根据userId查询到ID 实时查询  不推送
        void requestDriverUnFinishOrder(String token, String userId, int bTime);

    }
}
