/*
 * Lazily loads trips for a route and lists the runs of one entry in the returned time-model list.
 * initView takes the entry index, uid, token, start and end addresses, their ids and the contract
 * flag from the arguments. initLazyData sends the request only when both addresses are present.
 * displayTrips(List) keeps the whole response, copies the runs of the entry at position and
 * rebuilds the adapter. Tapping a row's button posts event 2026 with the run and that time model.
 * Empty, null or failed responses show the no-data layout instead of the list.
 */
package app.zc.com.intercity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.BaseModel;
import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.contract.IntercityTripsContract;
import app.zc.com.intercity.presenter.IntercityTripsPresenterImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package app.zc.com.intercity
 */
public class IntercityTripsFragment extends BaseMvpLazyFragment<IntercityTripsContract.IntercityTripsPresenter, IntercityTripsContract.IntercityTripsView> implements IntercityTripsContract.IntercityTripsView {

    private final String TAG = IntercityTripsFragment.class.getSimpleName();

    /**
     * Index of the time model this page shows; 0 unless the "position" argument sets it.
     */
    private int position;
    private RecyclerView intercityTripsRecyclerView;
    private LinearLayout intercityTripsNoDataLayout;
    /**
     * runsList holds the runs shown in the list; timeModelList keeps the full response for the row
     * click handler.
     */
    private List<IntercityTimeModel.Runs> runsList = new ArrayList<>();
    private List<IntercityTimeModel> timeModelList = new ArrayList<>();

    private final int RECEIVE = 200;
    private final int CAR_IS_FULL = 201;
    private String startAddressLocal;
    private String endAddressLocal;
    private int startAddressLocalId;
    private int endAddressLocalId;
    private boolean isContract;

    public IntercityTripsFragment() {
        this.position = 0;
    }

    public static IntercityTripsFragment getInstance() {
        return new IntercityTripsFragment();
    }

    public static IntercityTripsFragment getInstance(Bundle bundle) {
        IntercityTripsFragment fragment = new IntercityTripsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_intercity_trips;
    }

    @Override
    public void initView(View view, Bundle saveInstance) {
        super.initView(view, saveInstance);
        intercityTripsNoDataLayout = (LinearLayout) view.findViewById(R.id.intercityTripsNoDataLayout);
        intercityTripsRecyclerView = (RecyclerView) view.findViewById(R.id.intercityTripsRecyclerView);

        // With no arguments the addresses stay null, so initLazyData never sends a request and the
        // no-data layout stays visible.
        if(getArguments() == null){
            showNoDataLayout();
        }else{
            position = getArguments().getInt("position");
            // uid and token are set from the arguments here rather than left at whatever the base
            // class holds.
            uid = getArguments().getString("uid");
            token = getArguments().getString("token");
            startAddressLocal = getArguments().getString("startAddressLocal");
            endAddressLocal = getArguments().getString("endAddressLocal");
            startAddressLocalId = getArguments().getInt("startAddressLocalId");
            endAddressLocalId = getArguments().getInt("endAddressLocalId");
            isContract = getArguments().getBoolean("isContract");
        }

    }

    @Override
    public IntercityTripsContract.IntercityTripsPresenter initPresenter() {
        presenter = new IntercityTripsPresenterImpl();
        return presenter;
    }

    @Override
    public void initLazyData() {
        super.initLazyData();

        // Both addresses must be non-null before the trips request is sent.
        if (startAddressLocal != null && endAddressLocal != null){
            presenter.requestTrips(uid,token,startAddressLocal,endAddressLocal,startAddressLocalId,endAddressLocalId,isContract);
        }
    }

    @Override
    public void doOnUserVisibleView() {
        super.doOnUserVisibleView();
    }

    /**
     * 初始化时显示暂无班次信息
     */
    private void showNoDataLayout(){
        intercityTripsNoDataLayout.setVisibility(View.VISIBLE);
        intercityTripsRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示车次信息
     */
    public void showTrips(){
        intercityTripsNoDataLayout.setVisibility(View.INVISIBLE);
        intercityTripsRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示车次信息
     */
    public void displayTrips() {

        // The adapter is rebuilt over runsList on each call; an empty runsList shows the no-data
        // layout instead.
        if (runsList.size() > 0) {
            showTrips();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            BaseRecyclerViewAdapter orderTripsAdapter = new BaseRecyclerViewAdapter<IntercityTimeModel.Runs>(runsList, R.layout.intercity_trip_view) {
                @Override
                protected void cover(BaseRecycleViewHolder holder, IntercityTimeModel.Runs runs, int position) {
                    holder.setText(R.id.intercityTripViewMeetTime, runs.getLatest_start_time());
                    holder.setText(R.id.intercityTripViewDepartTime, runs.getStart_time());
                    // The status column shows the same res_receive_chartered text for every run.
                    holder.setText(R.id.intercityTripViewStatus, getString(R.string.res_receive_chartered));
                    holder.setOnItemChildClickListener((view, viewPosition) -> {

                        IntercityTimeModel model = null;
                        // The model stays null when no response has been stored yet, and the event
                        // is then posted with a null model.
                        if (timeModelList.size() > 0) {
                            // The outer qualifier is needed because the cover parameter named
                            // position, the row index, hides the fragment's field.
                            model = timeModelList.get(IntercityTripsFragment.this.position);
                        }
                        if (view.getId() == R.id.intercityTripViewButton) {
                            EventBus.getDefault().post(new CommonEvent<Object>(2026, runs, model));
                        }
                    });
                }
            };
            intercityTripsRecyclerView.setLayoutManager(linearLayoutManager);
            intercityTripsRecyclerView.setAdapter(orderTripsAdapter);
            orderTripsAdapter.notifyDataSetChanged();

        } else {
            showNoDataLayout();
        }

    }

    @Override
    public void displayTrips(List<IntercityTimeModel> timeModels) {
        if(timeModels != null){
            if(timeModels.size() > 0){
                // The full response replaces timeModelList before the runs are checked, so later
                // row clicks read the newest data.
                timeModelList.clear();
                timeModelList.addAll(timeModels);
                // Requires position to be a valid index into timeModels; get is called on it
                // without a size check.
                if(timeModels.get(position) != null){
                    if(timeModels.get(position).getRuns() != null){
                        // runsList is cleared and refilled with the selected entry's runs, then
                        // displayTrips() rebuilds the list from it.
                        runsList.clear();
                        for (IntercityTimeModel.Runs runs : timeModels.get(position).getRuns()) {
                            runsList.add(runs);
                        }
                        displayTrips();
                    }else{
                        showNoDataLayout();
                    }
                }else{
                    showNoDataLayout();
                }
            }else{
                showNoDataLayout();
            }
        }else{
            showNoDataLayout();
        }
            
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        // The toast is shown only while the fragment still has a context.
        if(getContext() != null){
            UIToast.showToast(getContext(),model.getMsg());
        }
        // The no-data layout appears only when no earlier response was stored; otherwise the
        // previous list stays on screen.
        if(timeModelList.size() == 0)
            showNoDataLayout();
    }
}
