/*
 * A full-screen activity, with the status and navigation bars hidden, that resolves a photoType
 * from its launch intent in initView.
 */
package app.zc.com.personal;

import android.os.Bundle;

import app.zc.com.base.BaseAppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCameraActivity extends BaseAppCompatActivity {

    private final String tag = PersonalCameraActivity.class.getSimpleName();
    @Autowired
    public int photoType;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_camera;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_g_default_base_transparent);
        setStatusBarHide(true);
        setBottomNavigationBarHide(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // After injection, 0 means the extra was absent or zero; the second read then defaults to
        // 200.
        if(photoType == 0){
            photoType = getIntent().getIntExtra("photoType", 200);
        }
    }
}
