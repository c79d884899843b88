/*
 * Shows the launch screen: a daily-refreshed advertisement image plus a three-second countdown on
 * the skip button, then leaves for either the guide screen or the main screen depending on a
 * stored first-run value. initView reads that value, wires the skip button, starts the image load
 * and the timer, and then starts two background services. Both service-start methods create one
 * routed service object on first use and share it. The countdown's finish, the skip button and
 * onDestroy all act on the same CountDownTimer, which is cancelled before the screen is left by a
 * skip or destroyed.
 */
package app.zc.com.zc_android;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.zc_android.presenter.SplashPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 功能描述：启动页
 */
@Route(path = "/app/splashActivity")
public class SplashActivity extends BaseMvpAppCompatActivity<SplashContract.SplashPresenter, SplashContract.SplashView>
        implements SplashContract.SplashView, View.OnClickListener {
    /**
     * 广告图片
     **/
    private ImageView mSplashAdvertiseImage;
    /**
     * 跳过广告
     **/
    private Button mSplashAdvertiseSkipButton;
    private CountDownTimer countDownTimer;
    /**
     * Value stored under "firstRun". When it is 0, the countdown leads to the guide screen and the
     * skip button does nothing. Any other value leads to the main screen.
     */
    private int first;
    /**
     * Routed service looked up lazily by whichever start method runs first, then reused by the
     * other.
     */
    private ICommonService commonService;

    @Override
    public void initBarView() {
        //隐藏状态栏
        setStatusBarHide(true);
        setDarkStatusBarFont(false);
        //隐藏底部导航栏
        setBottomNavigationBarHide(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before the timer starts, because both goToMain and onClick branch on it.
        first = PrefsUtil.getInt(this, "firstRun");
        mSplashAdvertiseImage = (ImageView) findViewById(R.id.splashAdvertiseImage);
        mSplashAdvertiseSkipButton = (Button) findViewById(R.id.splashAdvertiseSkipButton);
        mSplashAdvertiseSkipButton.setOnClickListener(this);
        loadAdvertisement();
        delay();
        // 启动定位服务
        startLocationService();
        startMessageCoreService();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.acticvity_splash;
    }

    @Override
    public SplashContract.SplashPresenter initPresenter() {
        presenter = new SplashPresenterImpl();
        return presenter;
    }

    private void delay() {
        // Runs for 3000 ms with a tick every 1000 ms. Integer division turns the remaining
        // milliseconds into whole seconds, so 2400 ms left appends 2 to the skip label.
        countDownTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mSplashAdvertiseSkipButton.setText(String.format(getResources().getString(R.string.res_skip) + millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Reached only if the countdown ran out without being cancelled by the skip button
                // or onDestroy.
                goToMain();
            }
        };
        countDownTimer.start();
    }

    /**
     * 进入首页
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
            // A zero first-run value sends the user to the guide screen instead of the main
            // screen.
            if (first == 0) {
                startGuide();
            } else {
                startActivity(intent);
            }
            // Runs on both branches, so going back from the next screen does not return to the
            // splash.
            finish();
    }

    private void startGuide(){
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
    }

    /** 启动定位服务 */
    void startLocationService() {
        // Shared lazy lookup, the same as in startMessageCoreService. Call order between the two
        // methods does not matter.
        if (commonService == null) {
            commonService = (ICommonService) ARouter.getInstance().build("/services/ServiceServiceImpl").navigation();
        }
        commonService.startService(this);
    }

    void startMessageCoreService()  {
        if (commonService == null) {
            commonService = (ICommonService) ARouter.getInstance().build("/services/ServiceServiceImpl").navigation();
        }
        // Gets the application context, while the location service gets the activity itself.
        commonService.startMessageService(this.getApplicationContext());
    }

    /**
     * 启动页广告
     */
    private void loadAdvertisement() {
        // The signature key is the current day, so the cached image is reused within a day and
        // fetched again on the next. DiskCacheStrategy.ALL keeps it on disk between launches.
        Glide.with(this).load("https://app.example/api/other/mima_user_ad")
                .signature(new ObjectKey(DateUtil.getDay(new Date()))) //注意： 用日期结尾表示每天变化一次
                .diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the local loader_bg image is shown instead. Returning true stops
                // Glide from handling the target, so the image stays.
                mSplashAdvertiseImage.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.loader_bg));
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the loaded drawable into the image view.
                return false;
            }
        }).into(mSplashAdvertiseImage);

    }

    @Override
    public void onClick(View view) {
        // On a first run (value 0) taps are ignored, and only the countdown moves on to the guide.
        if (first != 0) {
            if (countDownTimer != null) {
                // Cancelled first so onFinish cannot start MainActivity a second time after this
                // tap.
                countDownTimer.cancel();
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish from touching views or starting screens after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
