package com.hl.newhome.fragment.contract;

import app.zc.com.base.model.HomeDateBean;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 新首页
 */
public interface HomesContract {

    /**
     * 新首页-V
     */
    interface HomesView extends IBaseView {

        /**
         * Receives the home data of the city: carousel, floor and recommendation lists.
         */
        void setRotationChartModels(HomeDateBean homeDateBean);
    }

    /**
     * 新首页-P
     */
    interface HomesPresenter extends IBasePresenter<HomesView> {

        /**
         * 获取轮播图等首页数据
         *
         * @param regionCode region code of the city; may be empty, the city name then decides
         * @param cityName   name of the located city
         */
        void requestRotationChart(String uid, String token, String regionCode, String cityName);
    }
}
