/*
 * Presenter wiring for BaseLazyFragment, matching BaseMvpFragment. onCreateView calls
 * initUidAndTokenAndAdCode, builds and attaches the presenter with version info, then defers to
 * the superclass. onDestroyView and onDestroy each detach and null the presenter, and the null
 * check stops a second detach. initLazyData and the visibility hooks are empty.
 */
package app.zc.com.base.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.zc.com.base.BaseLazyFragment;
import app.zc.com.base.BaseModel;
import app.zc.com.base.R;
import app.zc.com.base.constact.AppContract;
import app.zc.com.base.utils.PrefsUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class BaseMvpLazyFragment<P extends IBasePresenter<V>, V extends IBaseView> extends BaseLazyFragment implements IBaseView {
    public P presenter;
    private final String tag = BaseMvpLazyFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initUidAndTokenAndAdCode();
        // A null presenter is allowed. Attach and version info are then skipped.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
            if (!TextUtils.isEmpty(AppContract.versionName)) {
                presenter.initVersionInfo(AppContract.versionCode, AppContract.versionName);
            }
        }
        // The presenter exists before the superclass creates the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initLazyData() {

    }

    @Override
    public void doOnUserVisibleView() {

    }

    @Override
    public void doOnUserInvisibleView() {

    }

    @Override
    public void initUidAndTokenAndAdCode() {
        super.initUidAndTokenAndAdCode();
    }

    @Override
    public void clearUidAndTokenAndAdCode() {
        super.clearUidAndTokenAndAdCode();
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
     * Same handling as BaseMvpFragment. Without a context nothing happens. Statuses 300 and 350
     * clear stored credentials, set firstRun to 1 and open the login route with the saved phone,
     * with no foreground check. 1002 and 1003 show the unstable-network toast, and 1004 the
     * timeout toast.
     */
    @Override
    public void onErrorCode(BaseModel model) {
        if (getContext() != null) {
            if (model.getStatus() == 300 || model.getStatus() == 350) {
                Toast.makeText(getContext(),getText(R.string.res_login_info_is_invalidate),Toast.LENGTH_SHORT).show();
                clearUidAndTokenAndAdCode();
                PrefsUtil.setInt(getContext(),"firstRun",1);

                String basicName = (String)PrefsUtil.getString(getContext(), "userPhone");
                ARouter.getInstance()
                        .build("/personalCenter/LoginTypeActivity")
                        .withString("userPhone", basicName)
                        .navigation();
            } else if (model.getStatus() == 1002 || model.getStatus() == 1003) {       // 网络不稳定
                Toast.makeText(getContext(), getText(R.string.res_net_request_not_normal), Toast.LENGTH_SHORT).show();
            } else if (model.getStatus() == 1004) {                                      // 请求超时
                Toast.makeText(getContext(), getText(R.string.res_net_request_overtime), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public abstract P initPresenter();

    @Override
    public void showLoadingFileDialog() {

    }

    @Override
    public void hideLoadingFileDialog() {

    }

    @Override
    public void onProgress(long currentPosition, long total) {

    }

    /**
     * When the fragment returns from the back stack, onCreateView runs again and builds a new
     * presenter after this teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when onDestroyView has already detached and cleared the presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
