package com.solbetro.develop.library.im.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.solbetro.develop.library.tools.VMTools;

/**
 * Base of the IM screens: sets the layout from layoutId, then runs initUI and initData in that
 * order. Back and the screens' own close buttons go through onFinish.
 */
public abstract class IMBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VMTools.init(getApplicationContext());
        setContentView(layoutId());
        initUI();
        initData();
    }

    /**
     * @return layout of the screen
     */
    protected abstract int layoutId();

    /**
     * Finds the views and sets their listeners; subclasses call super first.
     */
    protected void initUI() {
    }

    /**
     * Fills the views with the screen's data, after initUI.
     */
    protected abstract void initData();

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * Hides the keyboard and closes the screen.
     */
    protected void onFinish() {
        VMTools.hideKeyboard(this);
        finish();
    }
}
