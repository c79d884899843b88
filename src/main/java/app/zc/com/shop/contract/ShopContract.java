package app.zc.com.shop.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 商城
 */
public interface ShopContract {

    /**
     * 商城-V
     */
    interface ShopView extends IBaseView {

        /**
         * Called only when the token check returns a value, that is, the uid and token are still
         * valid.
         */
        void displayCheckUidToken(String phone);
    }

    /**
     * 商城-P
     */
    interface ShopPresenter extends IBasePresenter<ShopView> {

        //校验uid与token
        void requestCheckUidToken(String uid, String token);
    }
}
