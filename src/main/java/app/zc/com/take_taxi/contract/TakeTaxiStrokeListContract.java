package app.zc.com.take_taxi.contract;

import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface TakeTaxiStrokeListContract {
    interface TakeTaxiStrokeListView extends IBaseView{
        void displayTrips(List<MineTripsModel> tripsModels);
    }

    interface TakeTaxiStrokeListPresenter extends IBasePresenter<TakeTaxiStrokeListView>{
        /**
         * The page number and pull flag go together, and trips are delivered through displayTrips,
         * not returned.
         */
        void requestTrips(String uid, String token, int currentPage, boolean isPulling, int type);
    }
}
