/*
 * Routed screen that sets a white status bar and a visible toolbar left button, which finishes the
 * activity when clicked.
 */
package app.zc.com.intercity;

import android.view.View;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.intercity.contract.IntercityStrokeContract;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @Description: 包车行程
 */
@Route(path = "/intercity/IntercityStrokeActivity")
public class IntercityStrokeActivity extends BaseMvpAppCompatActivity<IntercityStrokeContract.IntercityStrokePresenter, IntercityStrokeContract.IntercityStrokeView> implements IntercityStrokeContract.IntercityStrokeView, View.OnClickListener {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_intercity_stroke;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar left button is handled; clicks from any other view do nothing.
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    @Override
    public IntercityStrokeContract.IntercityStrokePresenter initPresenter() {
        // No presenter object is created for this screen; the method returns null.
        return null;
    }
}
