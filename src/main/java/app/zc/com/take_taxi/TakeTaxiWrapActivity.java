/*
 * Hosts the taxi home screen. On creation it replaces the contents of the TtContent container with
 * a new TakeTaxiHomeFragment in a single committed transaction. Its toolbar shows a left arrow
 * button that closes the activity. The transaction and the fragment are kept in fields so that
 * onDestroy can reach them.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import app.zc.com.base.BaseAppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 承载打车首页fragment的activity
 */
@Route(path = "/takeTaxi/takeTaxiWrapActivity")
public class TakeTaxiWrapActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private FrameLayout TtContent;
    private FragmentTransaction fragmentTransaction;
    private Fragment fragment;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_wrap;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.res_md_white);
        ARouter.getInstance().inject(this);
        TtContent = findViewById(R.id.TtContent);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = TakeTaxiHomeFragment.newInstance();
        fragmentTransaction.replace(R.id.TtContent,fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initBarView() {
        // The left button and its arrow icon are both made visible, but only the button gets the
        // click listener, so taps close the screen through onClick.
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarLeftButtonIcon.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.res_ic_svg_black_arrow_left));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentTransaction.remove(fragment);
    }

    @Override
    public void onClick(View view) {
        // Compared by identity with the toolbar's left button, not by view id.
        if (view == mResToolBarLeftButton) {
            finish();
        }
    }
}
