package app.zc.com.hitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.take_taxi.TakeTaxiCommonRouteActivity;
import app.zc.com.take_taxi.TakeTaxiEditRouteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hitch common routes: added from the passenger page, used to publish, changed and deleted from their list. */
@RunWith(RobolectricTestRunner.class)
public class CommonRouteTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // HITCH-COMMON-ROUTES, TAXI-EDIT-ROUTE (COM-PICK-TIME, COM-PASSENGERS), TAXI-COMMON-ROUTES

    @Test
    public void aRouteIsSavedUsedChangedAndDeleted() {
        Activity main = passengerPage("13700000901");
        View route = savedRoute(main, main.getWindow().getDecorView());
        assertEquals("北京站", text(route, R.id.commonCommonRouteEndLocation));
        route.findViewById(R.id.commonCommonRouteButton).performClick();
        Activity publish = host.follow(main);
        assertTrue(publish instanceof HitchPassengerPublishStrokeActivity);
        assertEquals("北京站", text(publish, R.id.hitchPassengerPublishStrokeEndLocation));
        assertTrue(host.await(() -> !text(publish, R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice).isEmpty()));

        host.returnTo(main);
        main.findViewById(R.id.hitchCommonRouteViewManagerButton).performClick();
        Activity list = host.follow(main);
        assertTrue(list instanceof TakeTaxiCommonRouteActivity);
        // its start moved to a place apart from where the person is
        row(list, R.id.takeTaxiRouteViewTitle, "上班 00:00").findViewById(R.id.takeTaxiRouteEditButton).performClick();
        Activity start = host.follow(list);
        start.findViewById(R.id.takeTaxiEditRouteStartLocation).performClick();
        host.chooseAddress(host.follow(start), "故宫博物院");
        host.returnTo(start);
        start.findViewById(R.id.takeTaxiEditRouteSaveButton).performClick();
        assertTrue(host.await(start::isFinishing));
        host.returnTo(list);
        assertTrue(host.await(() -> find(list.getWindow().getDecorView(), R.id.takeTaxiRouteViewStartLocation, "故宫博物院") != null));
        row(list, R.id.takeTaxiRouteViewTitle, "上班 00:00").findViewById(R.id.takeTaxiRouteEditButton).performClick();
        Activity change = host.follow(list);
        assertEquals("2", text(change, R.id.takeTaxiEditRoutePassengerCount).replaceAll("\\D", ""));
        ((EditText) change.findViewById(R.id.takeTaxiEditRouteRouteName)).setText("回家");
        change.findViewById(R.id.takeTaxiEditRouteSaveButton).performClick();
        assertTrue(host.await(change::isFinishing));

        host.returnTo(list);
        // renamed only: the start it was saved with stays
        assertEquals("故宫博物院", text(row(list, R.id.takeTaxiRouteViewTitle, "回家 00:00"), R.id.takeTaxiRouteViewStartLocation));
        row(list, R.id.takeTaxiRouteViewTitle, "回家 00:00").findViewById(R.id.takeTaxiRouteEditButton).performClick();
        Activity delete = host.follow(list);
        delete.findViewById(R.id.resToolBarRightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takeTaxiDeleteRouteConfirmButton).performClick();
        assertTrue(host.await(delete::isFinishing));
        host.returnTo(main);
        assertTrue(host.await(() -> find(main.getWindow().getDecorView(), R.id.commonCommonRouteTitle, "回家 00:00") == null));
    }

    // HITCH-COMMON-ROUTES on the car-owner page: a saved route opens the car owner's publish screen

    @Test
    public void aCarOwnersRouteOpensTheCarOwnersPublishScreen() {
        Activity main = host.carOwnerPage("13700000902");
        View route = savedRoute(main, main.findViewById(R.id.hitchDriverHomeScrollView));
        route.findViewById(R.id.commonCommonRouteButton).performClick();
        Activity publish = host.follow(main);
        assertTrue(publish instanceof HitchDriverPublishStrokeActivity);
        assertEquals("北京站", text(publish, R.id.hitchDriverPublishStrokeEndLocation));
    }

    /** A route to 北京站 at 00:00 for two, named 上班, added from the page's routes; its row on the page. */
    private View savedRoute(Activity main, View page) {
        page.findViewById(R.id.commonAddCommonRouteButton).performClick();
        Activity edit = host.follow(main);
        assertTrue(edit instanceof TakeTaxiEditRouteActivity);
        edit.findViewById(R.id.takeTaxiEditRouteEndLocation).performClick();
        host.chooseAddress(host.follow(edit), "北京站");
        host.returnTo(edit);
        assertEquals("北京站", text(edit, R.id.takeTaxiEditRouteEndLocation));
        sheet(edit).getView().findViewById(R.id.commonChooseHourMinuteButton).performClick();
        host.idle(100);
        View seats = sheet(edit).getView();
        seats.findViewById(R.id.commonChoosePassengerCountTwoRadioButton).performClick();
        seats.findViewById(R.id.commonChoosePassengerCountButton).performClick();
        host.idle(100);
        assertEquals("00:00", text(edit, R.id.takeTaxiEditRouteTime));
        ((EditText) edit.findViewById(R.id.takeTaxiEditRouteRouteName)).setText("上班");
        edit.findViewById(R.id.takeTaxiEditRouteSaveButton).performClick();
        assertTrue(host.await(edit::isFinishing));
        host.returnTo(main);
        return row(main, R.id.commonCommonRouteTitle, "上班 00:00");
    }

    /** Logged in on the hitch tab's passenger page, its location loaded. */
    private Activity passengerPage(String phone) {
        Activity main = host.mainOnRideTab(phone, "顺风车");
        host.rideTab(main, "顺风车");
        assertTrue(host.await(() -> main.findViewById(R.id.commonChooseStartAndEndStart) != null));
        assertTrue(host.await(() -> !text(main, R.id.commonChooseStartAndEndStart)
                .equals(main.getString(R.string.res_getting_current_location))));
        return main;
    }

    /** The bottom sheet the route editor shows (time, then seats). */
    private static DialogFragment sheet(Activity edit) {
        return (DialogFragment) ((FragmentActivity) edit).getSupportFragmentManager()
                .findFragmentByTag(TakeTaxiEditRouteActivity.class.getSimpleName());
    }

    /** The list row whose view of that id shows the text, scrolled into sight as a person would. */
    private View row(Activity activity, int id, String shown) {
        View[] found = new View[1];
        assertTrue(host.await(() -> {
            host.frames(activity, 1);
            found[0] = find(activity.getWindow().getDecorView(), id, shown);
            return found[0] != null;
        }));
        found[0].requestRectangleOnScreen(new android.graphics.Rect(0, 0, found[0].getWidth(), found[0].getHeight()), true);
        host.frames(activity, 1);
        assertNotNull(AppHost.shown(activity.getWindow().getDecorView(), id, shown));
        return (View) found[0].getParent();
    }

    private static View find(View root, int id, String shown) {
        if (root.getId() == id && root.isShown() && shown.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), id, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
