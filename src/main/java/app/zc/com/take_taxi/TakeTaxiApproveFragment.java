/*
 * Fragment for an approval-state screen built on the shared MVP fragment base: getRootLayoutId
 * names the layout, and initView looks up the state icon, the two state texts, the illustration
 * image and the action button. Three private helpers switch the screen between a not-registered,
 * an under-review and a rejected look by changing which of those views are visible and what text,
 * image and colour they show. A host activity that implements OnFragmentInteractionListener
 * receives Uri events through onButtonPressed, but only between onAttach and onDetach.
 */
package app.zc.com.take_taxi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.model.ApproveModel;
import app.zc.com.base.mvp.BaseMvpFragment;
import app.zc.com.take_taxi.contract.TakeTaxiApproveContract;
import app.zc.com.take_taxi.presenter.TakeTaxiApprovePresenterImpl;

import net.qiujuer.genius.ui.widget.Button;

public class TakeTaxiApproveFragment extends BaseMvpFragment<TakeTaxiApproveContract.TakeTaxiApprovePresenter, TakeTaxiApproveContract.TakeTaxiApproveView>
        implements TakeTaxiApproveContract.TakeTaxiApproveView, View.OnClickListener {

    private OnFragmentInteractionListener mListener;
    /**
     * Static and shared by both factories: each newInstance call overwrites it, so it refers only
     * to the most recently created fragment.
     */
    private static TakeTaxiApproveFragment fragment;
    private View view;
    private ImageView mTakeTaxiApproveImage, mTakeTaxiApproveStateIcon;
    private TextView mTakeTaxiApproveState, mTakeTaxiApproveStateSmall;
    private RelativeLayout mTakeTaxiApproveStateLayout;
    private Button mTakeTaxiApproveButton;

    private String approveState = "0";

    public TakeTaxiApproveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TakeTaxiApproveFragment.
     */
    public static TakeTaxiApproveFragment newInstance() {
        fragment = new TakeTaxiApproveFragment();
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment with an empty arguments bundle; the parameters are not used.
     *
     * @return A new instance of fragment TakeTaxiApproveFragment.
     */
    public static TakeTaxiApproveFragment newInstance(String approveState, String approveUnPassMessage) {
        fragment = new TakeTaxiApproveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_take_taxi_approve;
    }

    @Override
    public void doOnUserVisibleView() {
    }

    @Override
    public void doOnUserInvisibleView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Runs the base setup before the lookups below; every id used here must exist in
        // fragment_take_taxi_approve, or findViewById returns null and the display helpers would
        // fail on that view.
        super.initView(rootView, savedInstanceState);
        mTakeTaxiApproveStateIcon = rootView.findViewById(R.id.takeTaxiApproveStateIcon);
        mTakeTaxiApproveState = rootView.findViewById(R.id.takeTaxiApproveState);
        mTakeTaxiApproveStateSmall = rootView.findViewById(R.id.takeTaxiApproveStateSmall);
        mTakeTaxiApproveImage = rootView.findViewById(R.id.takeTaxiApproveImage);
        mTakeTaxiApproveStateLayout = rootView.findViewById(R.id.takeTaxiApproveStateLayout);
        mTakeTaxiApproveButton = rootView.findViewById(R.id.takeTaxiApproveButton);
        // The fragment itself handles the click, and onClick tells buttons apart by view id.
        mTakeTaxiApproveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.takeTaxiApproveButton) {
            // no action for the approve button yet
        }
    }

    /*
     * @description 审核通过
     */
    private void displayApprovePass(){

    }

    /*
    * @description 显示审核状态页面
    */
    public void displayApproveState(ApproveModel approveModel) {
    }


    /**
     * Not-registered look: the image and the action button are shown, while the state icon and
     * both state texts are set INVISIBLE, so they still keep their layout space. The button text
     * comes from res_approve_car_owner.
     */
    private void displayApproveUnRegiste() {
        mTakeTaxiApproveImage.setVisibility(View.VISIBLE);
        mTakeTaxiApproveStateIcon.setVisibility(View.INVISIBLE);
        mTakeTaxiApproveState.setVisibility(View.INVISIBLE);
        mTakeTaxiApproveStateSmall.setVisibility(View.INVISIBLE);
        mTakeTaxiApproveImage.setVisibility(View.VISIBLE);
        mTakeTaxiApproveButton.setVisibility(View.VISIBLE);
        mTakeTaxiApproveButton.setText(getText(R.string.res_approve_car_owner));
    }

    /**
     * Under-review look: the icon, headline and small hint become visible with the approving image
     * and texts, and the image and button are hidden. The headline colour is set only while
     * getContext is non-null, because ContextCompat.getColor needs a Context.
     */
    private void displayApproving() {
        mTakeTaxiApproveStateIcon.setVisibility(View.VISIBLE);
        mTakeTaxiApproveStateIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_approving));
        mTakeTaxiApproveState.setVisibility(View.VISIBLE);
        mTakeTaxiApproveState.setText(getText(R.string.res_approve_car_owner_approving));
        if (getContext() != null) {
            mTakeTaxiApproveState.setTextColor(ContextCompat.getColor(getContext(), R.color.res_md_black));
        }
        mTakeTaxiApproveStateSmall.setVisibility(View.VISIBLE);
        mTakeTaxiApproveStateSmall.setText(getText(R.string.res_approve_car_owner_approving_small_hint));
        mTakeTaxiApproveImage.setVisibility(View.INVISIBLE);
        mTakeTaxiApproveButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Rejected look: unPassMessage is shown as the small hint, in orange when a Context is
     * available. The button stays visible with the res_modify_approve_info text.
     */
    private void displayApproveFail(String unPassMessage) {
        mTakeTaxiApproveStateIcon.setVisibility(View.VISIBLE);
        mTakeTaxiApproveStateIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_approve_fail));
        mTakeTaxiApproveState.setVisibility(View.VISIBLE);
        mTakeTaxiApproveState.setText(getText(R.string.res_approve_car_owner_un_pass));
        mTakeTaxiApproveStateSmall.setVisibility(View.VISIBLE);
        mTakeTaxiApproveStateSmall.setText(unPassMessage);
        if (getContext() != null) {
            mTakeTaxiApproveStateSmall.setTextColor(ContextCompat.getColor(getContext(), R.color.res_md_orange_600));
        }
        mTakeTaxiApproveImage.setVisibility(View.INVISIBLE);
        mTakeTaxiApproveButton.setVisibility(View.VISIBLE);
        mTakeTaxiApproveButton.setText(getText(R.string.res_modify_approve_info));
    }

    /**
     * Forwards the Uri only when onAttach found a listener; otherwise the event is dropped without
     * any error.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host Context that implements the interface becomes the listener; any other host
        // leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach stops the fragment from keeping, or calling into, an
        // activity it no longer belongs to.
        mListener = null;
    }

    /**
     * Callback for passing interaction events from this fragment
     * to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public TakeTaxiApproveContract.TakeTaxiApprovePresenter initPresenter() {
        // Stores the new presenter in the inherited presenter field and also returns it, so the
        // field and the returned value are the same instance.
        presenter = new TakeTaxiApprovePresenterImpl();
        return presenter;
    }
}
