/*
 * Screen for setting an emergency contact, with a toolbar back button, a title and an add button
 * that leads to the contact chooser. This activity is the click listener for both buttons and
 * tells them apart by view id.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.zc.com.base.BaseAppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 设置紧急联系人
 * */
@Route(path = "/takeTaxi/takeTaxiSetEmergencyContactActivity")
public class TakeTaxiSetEmergencyContactActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private Button takeTaxiSetEmergencyContactAddButton;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_set_emergency_contact;
    }

    @Override
    public void initBarView() {
        // The toolbar views are inherited from the base activity; here the back button and title
        // are shown, with the title text set to the emergency contact string.
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_set_emergency_contact);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        takeTaxiSetEmergencyContactAddButton = findViewById(R.id.takeTaxiSetEmergencyContactAddButton);
        takeTaxiSetEmergencyContactAddButton.setOnClickListener(this);
    }

    private void goToChooseEmergencyContact() {
        Intent intent = new Intent(this, TakeTaxiChooseEmergencyContactActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.takeTaxiSetEmergencyContactAddButton) {
            goToChooseEmergencyContact();
            // Finishing right after starting the chooser removes this screen from the back stack,
            // so leaving the chooser returns to the screen that opened this one.
            finish();
        }
    }
}
