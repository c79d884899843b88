/*
 * Order form reached through the ARouter path "/intercity/IntercityOrderActivity". ARouter injects
 * three AddressModel extras during initView, and the start and end addresses are shown in two text
 * views. Toolbar and form buttons all go through one onClick: the back button finishes, two
 * buttons open the time and passenger-count dialogs, and the taxi button starts
 * IntercitySubmitOrderActivity. The base class supplies the toolbar views, uid, token and
 * presenter field used here.
 */
package app.zc.com.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.views.CommonChoosePassengerCountDialog;
import app.zc.com.commons.views.CommonChooseThankFeeDialog;
import app.zc.com.intercity.contract.IntercityOrderContract;
import app.zc.com.intercity.presenter.IntercityOrderPresenterImpl;
import app.zc.com.intercity.view.IntercityChooseTimeDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

@Route(path = "/intercity/IntercityOrderActivity")
public class IntercityOrderActivity extends BaseMvpAppCompatActivity<IntercityOrderContract.IntercityOrderPresenter, IntercityOrderContract.IntercityOrderView>
        implements IntercityOrderContract.IntercityOrderView, View.OnClickListener {

    private final String TAG = IntercityOrderActivity.class.getSimpleName();
    private TextView intercityOrderStartLocation;
    private TextView intercityOrderEndLocation;
    private Button intercityOrderChooseTimeButton;
    private TextView intercityOrderStrokeTime;
    private Button intercityOrderChoosePassengerCountButton;
    private TextView intercityOrderPassengerCount;
    private Button intercityOrderTakeTaxiButton;

    /**
     * Filled by ARouter.inject in initView from the extras of the same name; each stays null when
     * its extra is absent.
     */
    @Autowired
    public AddressModel startAddressModel;
    @Autowired
    public AddressModel endAddressModel;
    @Autowired
    public AddressModel locationAddressModel;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_intercity_order;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_waiting_for_departure);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        // The left toolbar button shares onClick, where its id finishes the activity.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the address models are read below, or they are still null at that point.
        ARouter.getInstance().inject(this);

        intercityOrderStartLocation = (TextView) findViewById(R.id.intercityOrderStartLocation);
        intercityOrderEndLocation = (TextView) findViewById(R.id.intercityOrderEndLocation);
        intercityOrderChooseTimeButton = (Button) findViewById(R.id.intercityOrderChooseTimeButton);
        intercityOrderChooseTimeButton.setOnClickListener(this);
        intercityOrderStrokeTime = (TextView) findViewById(R.id.intercityOrderStrokeTime);
        intercityOrderChoosePassengerCountButton = (Button) findViewById(R.id.intercityOrderChoosePassengerCountButton);
        intercityOrderChoosePassengerCountButton.setOnClickListener(this);
        intercityOrderPassengerCount = (TextView) findViewById(R.id.intercityOrderPassengerCount);
        intercityOrderTakeTaxiButton = (Button) findViewById(R.id.intercityOrderTakeTaxiButton);
        intercityOrderTakeTaxiButton.setOnClickListener(this);
        //设置上车点、目的地地址
        if (startAddressModel != null) {
            intercityOrderStartLocation.setText(startAddressModel.getLocationEvent().getAddress());
        }
        // Only the model is null-checked; its location event is assumed present.
        if (endAddressModel != null) {
            intercityOrderEndLocation.setText(endAddressModel.getLocationEvent().getAddress());
        }
    }

    @Override
    public IntercityOrderContract.IntercityOrderPresenter initPresenter() {
        presenter = new IntercityOrderPresenterImpl();
        return presenter;
    }

    private void showIntercityChooseTimeDialog() {
        IntercityChooseTimeDialog.Builder builder = new IntercityChooseTimeDialog.Builder();
        // uid and token come from the base activity and are handed to the dialog builder.
        builder.uid(uid);
        builder.token(token);
        IntercityChooseTimeDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), IntercityChooseTimeDialog.class.getSimpleName());
    }

    private void showChoosePassengerCountDialog() {
        CommonChoosePassengerCountDialog.Builder builder = new CommonChoosePassengerCountDialog.Builder();
        // Configures the dialog with a small title, no hint, and a disable list built fresh on
        // each call with the values 0, 1 and 2.
        builder.displaySmallTitle();
        builder.hideHint();
        List<Integer> disable = new ArrayList<>();
        disable.add(0);
        disable.add(1);
        disable.add(2);
        builder.disable(disable);
        CommonChoosePassengerCountDialog dialog = builder.build();
        // The selection callback has an empty body, so picking a count changes nothing on this
        // screen.
        dialog.setOnItemSelectListener(new CommonChoosePassengerCountDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int which, boolean boolSelect) {

            }
        });
        // The tag is this activity's simple class name, the same string showThankFeeDialog gets
        // from getClass() for this class.
        dialog.show(getSupportFragmentManager(), IntercityOrderActivity.class.getSimpleName());
    }

    private void showThankFeeDialog() {
        CommonChooseThankFeeDialog dialog = new CommonChooseThankFeeDialog();
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.intercityOrderChooseTimeButton) {
            showIntercityChooseTimeDialog();
        } else if (id == R.id.intercityOrderChoosePassengerCountButton) {
            showChoosePassengerCountDialog();
        } else if (id == R.id.intercityOrderTakeTaxiButton) {
            // The submit screen is started with no extras, so none of the address models are
            // passed to it.
            Intent intent = new Intent(this, IntercitySubmitOrderActivity.class);
            startActivity(intent);
        }
    }
}
