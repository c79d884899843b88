package app.zc.com.take_taxi.contract;

import app.zc.com.base.db.Contract;
import app.zc.com.base.db.ContractDao;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface TakeTaxiChoosePassengerContract {
    interface TakeTaxiChoosePassengerView extends IBaseView {
        /**
         * Receives the id reported after addContract stores a contact.
         */
        void displayAddContractResult(long id);
        void displayAllContract(List<Contract> contracts);
    }

    interface TakeTaxiChoosePassengerPresenter extends IBasePresenter<TakeTaxiChoosePassengerView>{
        /**
         * Both calls take the DAO from the caller.
         */
        void addContract(ContractDao contractDao, Contract contract);
        void loadAllContract(ContractDao contractDao);
    }
}
