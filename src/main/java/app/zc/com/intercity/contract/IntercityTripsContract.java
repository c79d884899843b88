/*
 * Pairs a paged request for trips between a start and an end city within a start and end time with
 * a view method that shows the returned IntercityTimeModel list. pageNum and pageNumbers select
 * the page, and an isSave flag goes with the request.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

/**
 * des:筛选班次
 */

public interface IntercityTripsContract {
    interface IntercityTripsPresenter extends IBasePresenter<IntercityTripsView> {
        /*筛选班次数据获取*/
        void requestTrips(String startCity, String endCity, String startTime, String endTime, int pageNum, int
                pageNumbers, boolean isSave);
    }

    interface IntercityTripsView extends IBaseView {
        /*显示筛选班次数据*/
        void displayTrips(List<IntercityTimeModel> list);
    }
}
