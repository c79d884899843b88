package app.zc.com.zc_android;

import android.content.Intent;
import android.os.Bundle;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.zc_android.contract.Contract;
import app.zc.com.zc_android.presenter.AdvPresenterImpl;

@SuppressWarnings("ALL")
public class AdvActivity extends BaseMvpAppCompatActivity<Contract.AdvPresenter, Contract.AdvView> {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setStatusBarColor(R.color.res_md_white);
        // The status bar color must be set before leaving, because this screen shows only until
        // MainActivity appears; it then closes, so back does not return to it.
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void initBarView() {
    }

    @Override
    public Contract.AdvPresenter initPresenter() {
        presenter = new AdvPresenterImpl();
        return presenter;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_adv;
    }

}
