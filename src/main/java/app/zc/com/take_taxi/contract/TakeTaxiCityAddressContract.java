package app.zc.com.take_taxi.contract;

import app.zc.com.base.db.AddressHistoryDao;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.List;

public interface TakeTaxiCityAddressContract{
    interface TakeTaxiCityAddressView extends IBaseView{
        /**
         * The id is a boxed Long, so it can be null.
         */
        void displaySaveResult(Long id);
    }

    interface TakeTaxiCityAddressPresenter extends IBasePresenter<TakeTaxiCityAddressView>{
        void loadCityData(InputStream inputStream, Consumer<List<MultiTypeDataModel>> consumer);
        /**
         * Search results come back through the Consumer, as with loadCityData, not as a return
         * value.
         */
        void searchCity(String chars, Consumer<List<MultiTypeDataModel>> consumer);

        /**
         * Uses the caller's DAO, and the result is reported through displaySaveResult.
         */
        void saveAddress(AddressHistoryDao addressHistoryDao, AddressModel addressModel);
    }
}
