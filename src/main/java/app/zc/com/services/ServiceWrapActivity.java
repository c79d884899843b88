/*
 * Activity that shows its layout and starts LocationService when created.
 */
package app.zc.com.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ServiceWrapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_wrap);
        startService(this);
    }

    /**
     * The Context only builds the Intent; the activity itself starts the service.
     */
    public void startService(Context applicationContext) {
        startService(new Intent(applicationContext, LocationService.class));
    }

}
