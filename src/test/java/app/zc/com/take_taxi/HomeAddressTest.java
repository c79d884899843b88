package app.zc.com.take_taxi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.fast.FastStrokeActivity;
import app.zc.com.fast.FastTest;
import app.zc.com.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The address chooser: the home address set once through its own search, then one tap away; and a
 * place searched in another city chosen there.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAddressTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // TAXI-SET-HOME-COMPANY

    @Test
    public void aHomeAddressIsSetOnceThenTakesTheRideThere() {
        Activity main = FastTest.fastTab(host, "13700000611");
        main.findViewById(app.zc.com.fast.R.id.fastAddressEndLocationButton).performClick();
        Activity choose = host.awaitFollow(main);
        assertTrue(host.await(() -> choose.findViewById(R.id.addressSetHomeLinearLayout) != null));
        choose.findViewById(R.id.addressSetHomeLinearLayout).performClick();
        Activity setHome = host.follow(choose);
        assertTrue(setHome instanceof TakeTaxiCityAddressActivity);

        ((EditText) setHome.findViewById(R.id.takeTaxiCityAddressEditText)).setText("北京站");
        RecyclerView found = setHome.findViewById(R.id.takeTaxiCityAddressRecyclerView);
        View[] row = new View[1];
        assertTrue(host.await(() -> {
            host.frames(setHome, 1);
            for (int i = 0; i < found.getChildCount(); i++) {
                if (AppHost.texts(found.getChildAt(i)).contains("北京站")) {
                    row[0] = found.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].findViewById(R.id.addressContentButton).performClick();
        assertTrue(host.await(setHome::isFinishing));
        host.returnResult(setHome, choose);
        assertTrue(host.await(() -> "北京站".equals(((TextView) choose.findViewById(R.id.addressSetHome)).getText().toString())));

        choose.findViewById(R.id.addressSetHomeLinearLayout).performClick();
        assertTrue(host.follow(choose) instanceof FastStrokeActivity);
    }

    // TAXI-CHOOSE-ADDRESS, TAXI-CHOOSE-CITY: the chooser's city button names the city, and the search looks there

    @Test
    public void aPlaceIsFoundInAnotherCityChosenOnTheChooser() {
        Activity main = FastTest.fastTab(host, "13700000612");
        main.findViewById(app.zc.com.fast.R.id.fastAddressEndLocationButton).performClick();
        Activity choose = host.awaitFollow(main);
        choose.findViewById(R.id.takeTaxiChooseAddressCity).performClick();
        Activity cities = host.follow(choose);
        host.chooseCity(cities, "广州");
        assertTrue(host.await(cities::isFinishing));
        host.returnTo(choose);
        assertTrue(host.await(() -> "广州市".equals(((TextView) choose.findViewById(R.id.takeTaxiChooseAddressCity)).getText().toString())));
        assertTrue(host.chooseAddress(choose, "广州塔") instanceof FastStrokeActivity);
    }
}
