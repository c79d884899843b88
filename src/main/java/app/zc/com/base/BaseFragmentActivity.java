package app.zc.com.base;

import android.support.v4.app.FragmentActivity;

/**
 * Adds nothing to FragmentActivity; none of BaseAppCompatActivity's setup applies here.
 */
public class BaseFragmentActivity extends FragmentActivity{
}
