/*
 * Screen for cancelling an order with a chosen reason. initView injects orderId through ARouter,
 * builds a RecyclerView whose first row is a header, and asks the presenter for cancel reasons
 * using the inherited uid and token; displayCancelReasons then appends one row per reason. Tapping
 * a row toggles it as the single selection, which is tracked as a list index in choosePoison and
 * reflected in whether the submit button is enabled. Submitting sends the chosen reason's id
 * together with orderId; a result or an error code shows a toast and then closes the activity.
 */
package app.zc.com.take_taxi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import app.zc.com.base.BaseModel;
import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.CancelReasonModel;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.take_taxi.contract.TakeTaxiCancelStrokeContract;
import app.zc.com.take_taxi.presenter.TakeTaxiCancelStrokePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

@Route(path = "/takeTaxi/TakeTaxiCancelStrokeActivity")
public class TakeTaxiCancelStrokeActivity
        extends BaseMvpAppCompatActivity<TakeTaxiCancelStrokeContract.TakeTaxiCancelStrokePresenter, TakeTaxiCancelStrokeContract.TakeTaxiCancelStrokeView>
        implements TakeTaxiCancelStrokeContract.TakeTaxiCancelStrokeView, View.OnClickListener {

    /**
     * Sentinel for "nothing chosen": -1 can never be a list index, and a chosen reason always sits
     * at index 1 or above.
     */
    private static final int UN_CHOOSE = -1;
    private RecyclerView mTakeTaxiCancelStrokeRecyclerView;
    private Button mTakeTaxiCancelStrokeSubmitButton;
    private BaseMultiTypeRecycleViewAdapter adapter;

    /**
     * Rows handed to the adapter: index 0 is the header, and each later index is one
     * CancelReasonModel, so the position passed to a row click is also the index into this list.
     */
    private List<MultiTypeDataModel> multiTypeDataModels = new ArrayList<>();

    /**
     * Index in multiTypeDataModels of the selected reason, or UN_CHOOSE; onClick reads it to find
     * what to submit.
     */
    private int choosePoison = UN_CHOOSE;

    /**
     * Filled from the "orderId" Intent extra by the generated injector, and stays 0 when that
     * extra is missing.
     */
    @Autowired
    public int orderId;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_cancel_stroke;
    }

    @Override
    public void initBarView() {
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        setStatusBarColor(R.color.res_md_white);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection has to happen before any submit, because submitCancelReason sends orderId.
        ARouter.getInstance().inject(this);
        mTakeTaxiCancelStrokeRecyclerView = findViewById(R.id.takeTaxiCancelStrokeRecyclerView);
        mTakeTaxiCancelStrokeSubmitButton = findViewById(R.id.takeTaxiCancelStrokeSubmitButton);
        mTakeTaxiCancelStrokeSubmitButton.setOnClickListener(this);
        // The adapter is created here, before reasons are requested, so displayCancelReasons
        // always has an adapter to notify.
        this.initTakeTaxiCancelStrokeHeader();
        presenter.requestCancelReasons(uid, token);
    }

    @Override
    public TakeTaxiCancelStrokeContract.TakeTaxiCancelStrokePresenter initPresenter() {
        presenter = new TakeTaxiCancelStrokePresenterImpl();
        return presenter;
    }

    private void initTakeTaxiCancelStrokeHeader() {
        // Maps each row type to its layout: 3002 is the header and 404 is a cancel reason.
        Map<Integer, Integer> map = new HashMap<>();
        // 3002: header item type, 404: cancel reason item type
        map.put(3002, R.layout.cancel_stroke_header_layout);
        map.put(404, R.layout.cancel_reason_item);
        // The header carries no data; cover drops into the default branch for it, so its null data
        // is never cast.
        multiTypeDataModels.add(new MultiTypeDataModel(3002, null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new BaseMultiTypeRecycleViewAdapter<MultiTypeDataModel>() {
            @Override
            protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel multiTypeDataModel, int position) {
                if (multiTypeDataModel != null) {
                    switch (multiTypeDataModel.getType()) {
                        case 404:
                            CancelReasonModel cancelReasonModel = (CancelReasonModel) multiTypeDataModel.getData();
                            holder.setText(R.id.cancelReasonTextView, cancelReasonModel.getCancelReason());
                            // The radio button does not react to taps and only mirrors isSelect,
                            // so selection changes happen only in the row click handler below.
                            holder.setClickable(R.id.cancelReasonRadioButton, false);
                            holder.setChecked(R.id.cancelReasonRadioButton, cancelReasonModel.isSelect());
                            // Keeps at most one reason selected, and the loop starts at 1 to skip
                            // the header. Example with reasons at indices 1 to 3 and none
                            // selected: tapping position 2 selects index 2, sets choosePoison to 2
                            // and clears 1 and 3. Tapping 2 again deselects it, disables submit
                            // and resets choosePoison to UN_CHOOSE.
                            holder.setOnItemClickListener((holder1, view, position1) -> {
                                Log.d("onItemClick", "点击的位置 " + position1);
                                // The button is enabled up front, and the deselect branch turns it
                                // off again.
                                mTakeTaxiCancelStrokeSubmitButton.setEnabled(true);
                                for (int i = 1; i < multiTypeDataModels.size(); i++) {
                                    MultiTypeDataModel current = multiTypeDataModels.get(i);
                                    CancelReasonModel cancelReasonModel1 = (CancelReasonModel) current.getData();
                                    if (position1 == i) {
                                        if (cancelReasonModel1.isSelect()) {
                                            cancelReasonModel1.setSelect(false);
                                            mTakeTaxiCancelStrokeSubmitButton.setEnabled(false);
                                            choosePoison = UN_CHOOSE;
                                        } else {
                                            cancelReasonModel1.setSelect(true);
                                            mTakeTaxiCancelStrokeSubmitButton.setEnabled(true);
                                            choosePoison = position1;
                                        }
                                        notifyItemChanged(i);
                                    } else {
                                        cancelReasonModel1.setSelect(false);
                                        // A full refresh makes every row that lost its selection
                                        // redraw its radio button.
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        adapter.setDataListAndLayoutIdMap(multiTypeDataModels, map);
        mTakeTaxiCancelStrokeRecyclerView.setLayoutManager(linearLayoutManager);
        mTakeTaxiCancelStrokeRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void displayCancelReasons(List<CancelReasonModel> cancelReasonModels) {
        // An empty list leaves only the header and skips the refresh.
        if (cancelReasonModels.size() > 0) {
            for (CancelReasonModel current : cancelReasonModels) {
                multiTypeDataModels.add(new MultiTypeDataModel(404, current));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displaySubmitReasonsResult(boolean result) {
        // Either outcome closes the screen after the toast, so there is no retry from here.
        UIToast.showToast(this, getText(result ? R.string.res_submit_success : R.string.res_submit_failed), true);
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            this.finish();
        } else if (viewId == R.id.takeTaxiCancelStrokeSubmitButton) {
            // With no selection nothing is sent; the user only sees a prompt to choose a reason.
            if (choosePoison == UN_CHOOSE) {
                UIToast.showToast(this, getString(R.string.res_please_choose_one_reason), true);
            } else {
                // choosePoison is at least 1 here, so this is a reason row whose data is a
                // CancelReasonModel.
                MultiTypeDataModel multiTypeDataModel = multiTypeDataModels.get(choosePoison);
                CancelReasonModel data = (CancelReasonModel)multiTypeDataModel.getData();
                if (data != null) {
                    presenter.submitCancelReason(uid, token, orderId, data.getId());
                }
            }
        }
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        // Every error code that reaches this override shows the same submit-failed toast and then
        // closes the screen.
        super.onErrorCode(baseModel);
        UIToast.showToast(this, getText(R.string.res_submit_failed), true);
        finish();
    }
}
