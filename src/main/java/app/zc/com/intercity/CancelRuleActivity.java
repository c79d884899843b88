/*
 * Screen that fetches the cancellation rules for one intercity order and shows them as HTML in a
 * WebView. initView reads the order id from the "commonId" extra and asks the presenter for the
 * rules. The presenter then drives showLoading and hideLoading around the request and delivers the
 * result through displayInterOrderCancelRule.
 */
package app.zc.com.intercity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.zc.com.base.model.IntercityCancelRuleModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.intercity.contract.IntercityCancelRuleContract;
import app.zc.com.intercity.presenter.IntercityCancelRuleImpl;

/**
 * @描述 取消规则页
 */

public class CancelRuleActivity extends BaseMvpAppCompatActivity<IntercityCancelRuleContract.IntercityCancelRulePresenter, IntercityCancelRuleContract.IntercityCancelRuleView> implements IntercityCancelRuleContract.IntercityCancelRuleView, View.OnClickListener {

    private static final String TAG = CancelRuleActivity.class.getSimpleName();

    private WebView cancelWebView;
    private LoadingProgressDialog loadingProgressDialog;

    private int commonId;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cancel_rule;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        cancelWebView = (WebView) findViewById(R.id.cancelWebView);
        // Defaults to 0 when the extra is absent, and that 0 is still sent in the request.
        commonId = getIntent().getIntExtra("commonId",0);
        // uid and token come from the base activity.
        presenter.requestInterOrderCancelRule(uid,token,commonId);
    }

    @Override
    public void initBarView() {
        mResToolBarCommonTitle.setText("取消规则");
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A single dialog instance is reused across requests. If it is still added, it is removed
        // before show, so the same fragment is not added twice.
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog();
        }
        if (loadingProgressDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commit();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public IntercityCancelRuleContract.IntercityCancelRulePresenter initPresenter() {
        presenter = new IntercityCancelRuleImpl();
        return presenter;
    }

    @Override
    public void displayInterOrderCancelRule(IntercityCancelRuleModel intercityCancelRuleModel) {
        if (intercityCancelRuleModel!=null){
            // The model's data string is loaded as UTF-8 HTML with no base URL. A null model
            // leaves the WebView as it was.
            cancelWebView.loadDataWithBaseURL(null,intercityCancelRuleModel.getData(),"text/html","utf-8",null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }
}
