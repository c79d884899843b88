package app.zc.com.base;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zc.com.base.constact.PermissionContract;
import app.zc.com.base.db.AddressHistoryDao;
import app.zc.com.base.db.CityHistoryDao;
import app.zc.com.base.db.ContractDao;
import app.zc.com.base.db.DaoSession;
import app.zc.com.base.db.TabNavigationDao;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Fragment counterpart of BaseAppCompatActivity. It inflates the layout, binds DAOs and login
 * values when the view is created, and loads data once the activity exists.
 */
public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private static final String tag = "BaseFragment";
    /**
     * rootview
     */
    private View rootView;
    /**
     * dao
     */
    private DaoSession daoSession;
    public String uid;
    public String token;
    public String adCode;
    public int regionId;

    public int[] PERMISSIONS;

    public TabNavigationDao tabNavigationDao;
    public CityHistoryDao cityHistoryDao;
    public AddressHistoryDao addressHistoryDao;
    public ContractDao contractDao;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public abstract void doOnUserInvisibleView();

    public abstract void doOnUserVisibleView();

    /**
     * Does nothing while detached, so the fields keep their previous values.
     */
    public void initUidAndTokenAndAdCode() {
        if (getContext() != null) {
            uid = PrefsUtil.getString(getContext(), "uid");
            token = PrefsUtil.getString(getContext(), "token");
            adCode = PrefsUtil.getString(getContext(), "adCode");
            regionId = PrefsUtil.getInt(getContext(), "regionId");
        }
    }

    /**
     * Unlike the activity version, this does not revoke the Weixin authorization. It does nothing
     * while detached.
     */
    public void clearUidAndTokenAndAdCode() {
        if (getContext() != null) {
            uid = "";
            token = "";
            adCode = "";
            regionId = 0;
            PrefsUtil.clear(getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getRootLayoutId(), container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment has no activity, the DAO fields stay null.
        if (getActivity() != null) {
            daoSession = ((BaseAbstractApplication) getActivity().getApplication()).getDaoSession();
            tabNavigationDao = daoSession.getTabNavigationDao();
            cityHistoryDao = daoSession.getCityHistoryDao();
            addressHistoryDao = daoSession.getAddressHistoryDao();
            contractDao = daoSession.getContractDao();
        }
        // Login values are loaded before initView so the subclass can use them there.
        initUidAndTokenAndAdCode();
        initView(view, savedInstanceState);
    }

    private FragmentActivity fragmentActivity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for getFragmentActivity. onActivityCreated follows onViewCreated, so initData
        // always runs after initView.
        fragmentActivity = getActivity();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到此界面都会刷新uid token adCode regionId的信息
        initUidAndTokenAndAdCode();
        if (getActivity() != null)
            //集成umeng统计的监听
            MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null)
            //umeng统计监听
            MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * called when the view is created in {@link BaseFragment#onCreateView}
     */
    public abstract int getRootLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 加载数据
     */
    public abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached activity so the fragment does not hold it after destruction.
        if (fragmentActivity != null)
            fragmentActivity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void loadData() {
        initData();
    }

    /**
     * Returns null before onActivityCreated and after onDestroy.
     */
    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    // 需要监听EventBus可以开启注册解注册
    public void registerEventBus() {
        // A repeat registration is skipped, and nothing here unregisters automatically, so callers
        // pair this with unregisterEventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void requestAllPermission() {
        PERMISSIONS = new int[PermissionContract.aliNeed.length];
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 105,
                PermissionContract.allPerms)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    public void requestInternet() {
        PERMISSIONS = new int[1];
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100,
                Manifest.permission.INTERNET)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    public void requestLocationPermission() {
        PERMISSIONS = new int[PermissionContract.locationNeed.length];
        // Request code 101 marks location results in PermissionUtil. Codes 100 and 105 match the
        // activity's codes.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 101,
                PermissionContract.locationNeed)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Same flow as the activity: the list is stored before the check so PermissionUtil sees
        // it.
        PermissionUtil.getInstance().getGrantedPermissions().put(requestCode, perms);
        PermissionUtil.getInstance().checkGrantedPermissions(requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        PermissionUtil.getInstance().getDeniedPermissions().put(requestCode, perms);
        PermissionUtil.getInstance().checkDeniedPermissions(requestCode);
    }

}
