/*
 * Base activity that connects an MVP presenter to itself. initView asks the subclass for a
 * presenter through initPresenter, attaches this activity as the view and passes version info.
 * onDestroy detaches the presenter and drops it. The IBaseView callbacks do nothing here except
 * onErrorCode, which turns status codes into toasts. For an invalid login, onErrorCode also opens
 * the login route unless the login-type activity is already on top. The presenter is created only
 * in initView.
 */
package app.zc.com.base.mvp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.BaseAppCompatActivity;
import app.zc.com.base.BaseModel;
import app.zc.com.base.BaseObserver;
import app.zc.com.base.R;
import app.zc.com.base.constact.AppContract;
import app.zc.com.base.utils.PrefsUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public abstract class BaseMvpAppCompatActivity<P extends IBasePresenter<V>, V extends IBaseView> extends BaseAppCompatActivity implements IBaseView {
    public P presenter;
    private final String tag = BaseMvpAppCompatActivity.class.getSimpleName();

    @Override
    public int getRootLayoutId() {
        return 0;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // initPresenter may return null, in which case nothing is attached. The unchecked cast (V)
        // this only holds if the subclass actually implements V.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);

            // Version info is passed only after AppContract.versionName has been set. Otherwise
            // the presenter never receives it from this class.
            if (!TextUtils.isEmpty(AppContract.versionName)) {
                presenter.initVersionInfo(AppContract.versionCode, AppContract.versionName);
            }
        }
    }

    public abstract P initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is nulled after detaching so later code here sees no presenter.
        if (presenter != null) {
            presenter.detachView();

            presenter = null;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Every model is logged first. Statuses 300 and 350 mean the login is invalid. 1002 and 1003
     * show the unstable-network toast, and 1004 the timeout toast. Any other status gets only the
     * log line.
     */
    @Override
    public void onErrorCode(BaseModel model) {
        Log.e("BaseModel--->>", model.toString());
        if (model.getStatus() == 300 || model.getStatus() == 350) {
            Toast.makeText(getBaseContext(), getText(R.string.res_login_info_is_invalidate), Toast.LENGTH_SHORT).show();

            // The check uses ContextUtil.getContext() rather than this activity. If that returns
            // null, isForeground is false and navigation goes ahead.
            if (!isForeground(ContextUtil.getContext(), "app.zc.com.personal.LoginTypeActivity")) {
                String basicName = (String)PrefsUtil.getString(getBaseContext(), "userPhone");
                ARouter.getInstance()
                        .build("/personalCenter/LoginTypeActivity")
                        .withString("userPhone", basicName)
                        .navigation();
            }
        } else if (model.getStatus() == 1002 || model.getStatus() == 1003) {       // 网络不稳定
            Toast.makeText(getBaseContext(), getText(R.string.res_net_request_not_normal), Toast.LENGTH_SHORT).show();
        } else if (model.getStatus() == 1004) {                                      // 请求超时
            Toast.makeText(getBaseContext(), getText(R.string.res_net_request_overtime), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks only at the top activity of the most recent task, through getRunningTasks(1), and
     * compares its full class name with activityName. A null context, an empty name or an empty
     * task list each give false.
     */
    private boolean isForeground(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (activityName.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void showLoadingFileDialog() {

    }

    @Override
    public void hideLoadingFileDialog() {

    }

    @Override
    public void onProgress(long currentPosition, long total) {

    }

    private void clearAllData(){
        clearUidAndTokenAndAdCode();
        PrefsUtil.setInt(this,"firstRun",1);
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });

        presenter.deleteAll(daoSession, new BaseObserver(this) {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onComplete() {
                super.onComplete();

                ARouter.getInstance().build("/personalCenter/LoginTypeActivity").navigation();
                for (Activity activity : ((BaseAbstractApplication) getApplication()).getActivities()) {
                    if(!activity.getClass().getSimpleName().equals("PhoneLoginActivity")){
                        activity.finish();
                    }

                }
            }
        });
    }
}
