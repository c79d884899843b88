/*
 * Lazy-loading fragment that inflates fragment_take_taxi_fast_stroke and attaches a
 * TakeTaxiStrokePresenterImpl. Its view-setup and lazy-data hooks only call the base class, so it
 * shows the layout and nothing else.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.take_taxi.contract.TakeTaxiStrokeContract;
import app.zc.com.take_taxi.presenter.TakeTaxiStrokePresenterImpl;

/**
 * 快速出行Fragment
 */
@Deprecated
public class TakeTaxiFastStrokeFragment extends BaseMvpLazyFragment<TakeTaxiStrokeContract.TakeTaxiStrokePresenter, TakeTaxiStrokeContract.TakeTaxiStrokeView> implements TakeTaxiStrokeContract.TakeTaxiStrokeView {

    /**
     * Takes no arguments and puts no bundle on the fragment.
     */
    public static TakeTaxiFastStrokeFragment newInstance() {
        return new TakeTaxiFastStrokeFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_take_taxi_fast_stroke;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

    }

    @Override
    public TakeTaxiStrokeContract.TakeTaxiStrokePresenter initPresenter() {
        presenter = new TakeTaxiStrokePresenterImpl();
        return presenter;
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
    }
}
