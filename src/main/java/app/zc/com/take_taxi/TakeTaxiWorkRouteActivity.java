/*
 * Activity marked deprecated that only supplies its layout id to the base activity and leaves
 * toolbar and view setup empty.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;

import app.zc.com.base.BaseAppCompatActivity;

@Deprecated
public class TakeTaxiWorkRouteActivity extends BaseAppCompatActivity {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_work_route;
    }

    @Override
    public void initBarView() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
