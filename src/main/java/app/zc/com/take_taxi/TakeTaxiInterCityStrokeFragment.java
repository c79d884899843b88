/*
 * Deprecated lazily loaded intercity fragment that inflates its layout and creates a stroke
 * presenter, with no view logic or data loading beyond what its base class does.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.take_taxi.contract.TakeTaxiStrokeContract;
import app.zc.com.take_taxi.presenter.TakeTaxiStrokePresenterImpl;

@Deprecated
public class TakeTaxiInterCityStrokeFragment extends BaseMvpLazyFragment<TakeTaxiStrokeContract.TakeTaxiStrokePresenter, TakeTaxiStrokeContract.TakeTaxiStrokeView> implements TakeTaxiStrokeContract.TakeTaxiStrokeView {

    public static TakeTaxiInterCityStrokeFragment newInstance() {
        TakeTaxiInterCityStrokeFragment takeTaxiInterCityStrokeFragment = new TakeTaxiInterCityStrokeFragment();
        return takeTaxiInterCityStrokeFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_take_taxi_inter_city_stroke;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

    }

    @Override
    public TakeTaxiStrokeContract.TakeTaxiStrokePresenter initPresenter() {
        // Each call creates a new presenter, keeps it in the inherited presenter field and returns
        // it.
        presenter = new TakeTaxiStrokePresenterImpl();
        return presenter;
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
    }
}
