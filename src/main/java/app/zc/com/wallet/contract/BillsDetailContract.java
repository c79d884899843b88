/*
 * Pairs a view that receives a BillsModel with a presenter that requests one page of bills using
 * an access token, a timestamp and a page index.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.model.BillsModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface BillsDetailContract {

    interface BillsDetailView extends IBaseView {

        void displayBills(BillsModel billsModel);

    }

    interface BillsDetailPresenter extends IBasePresenter<BillsDetailView> {

        void requestBills(String accessToken, String timestamp, int pageIndex);

    }

}
