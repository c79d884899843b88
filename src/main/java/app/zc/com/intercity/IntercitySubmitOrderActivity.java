/*
 * Confirm-order screen: it sets a white status bar, shows the res_confirm_order title, and shows a
 * toolbar left button that finishes the activity. It creates an IntercitySubmitOrderPresenterImpl
 * as its presenter.
 */
package app.zc.com.intercity;

import android.view.View;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.intercity.contract.IntercitySubmitOrderContract;
import app.zc.com.intercity.presenter.IntercitySubmitOrderPresenterImpl;

/**
 * @Package app.zc.com.intercity
 * @Description: 提交订单页面
 */
public class IntercitySubmitOrderActivity extends BaseMvpAppCompatActivity<IntercitySubmitOrderContract.IntercitySubmitOrderPresenter, IntercitySubmitOrderContract.IntercitySubmitOrderView> implements IntercitySubmitOrderContract.IntercitySubmitOrderView, View.OnClickListener {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_intercity_submit_order;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_confirm_order);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public IntercitySubmitOrderContract.IntercitySubmitOrderPresenter initPresenter() {
        // Assigned to the inherited presenter field as well as returned, so the base class and
        // this class hold the same instance.
        presenter = new IntercitySubmitOrderPresenterImpl();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar left button is handled; other clicked views are ignored.
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        }
    }
}
