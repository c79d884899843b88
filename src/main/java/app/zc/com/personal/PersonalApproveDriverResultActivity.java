/*
 * Shows the screen that ends driver certification. The base class inflates the layout from
 * getRootLayoutId, initBarView shows the toolbar back button, and initView looks up the four
 * views. The back button and the bottom button share one onClick handler, and both close the
 * screen without passing any result back.
 */
package app.zc.com.personal;

import android.os.Bundle;
import android.view.View;

import app.zc.com.base.BaseAppCompatActivity;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 司机认证结果
 */
public class PersonalApproveDriverResultActivity extends BaseAppCompatActivity
        implements View.OnClickListener {

    private ImageView personalApproveDriverResultIcon;
    private TextView personalApproveDriverResult;
    private TextView personalApproveDriverResultHint;
    private Button personalApproveDriverResultButton;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_approve_driver_result;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        // The activity itself is the listener, so this tap reaches onClick and is matched by the
        // resToolBarLeftButton id.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        personalApproveDriverResultIcon = findViewById(R.id.personalApproveDriverResultIcon);
        personalApproveDriverResult = findViewById(R.id.personalApproveDriverResult);
        personalApproveDriverResultHint = findViewById(R.id.personalApproveDriverResultHint);
        personalApproveDriverResultButton = findViewById(R.id.personalApproveDriverResultButton);
        personalApproveDriverResultButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both branches call finish(), so either button only pops this screen off the back stack.
        // A click from any other view falls through and does nothing.
        int id = view.getId();
        if(id == R.id.resToolBarLeftButton) {
            finish();
        } else if(id == R.id.personalApproveDriverResultButton) {
            finish();
        }
    }
}
