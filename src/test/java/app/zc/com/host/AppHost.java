package app.zc.com.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.personal.PhoneLoginActivity;
import app.zc.com.server.BackEnd;
import app.zc.com.zc_android.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part under Robolectric: it starts the activities and services the app asks the
 * system for, lets time pass on the main looper, and shows what a screen shows (its texts and a
 * picture).
 */
public class AppHost {

    private final List<Service> services = new ArrayList<>();
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Starts an activity the way the system does: create, start, resume, visible. */
    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        destroyFinished();
        runServices();
        return activity;
    }

    /** {@code from} has finished with a result: the activity that asked for it gets it and is shown again. */
    public void returnResult(Activity from, Activity to) {
        ShadowActivity child = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), child.getResultCode(), child.getResultIntent());
        returnTo(to);
    }

    /** The person is back on an activity that others covered: it stops, then starts and resumes. */
    public void returnTo(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume().visible();
        destroyFinished();
        runServices();
    }

    /** Starts the activity that {@code from} asked for last, or returns null when it asked none. */
    public Activity follow(Activity from) {
        Intent next = nextScreen(shadowOf(from));
        if (next == null) {
            next = nextScreen(shadowOf(application()));
        }
        return next == null ? null : launch(activityClass(next), next);
    }

    /** Waits (as {@link #await}) until {@code from} asks for a screen and starts it; null when it asks none. */
    public Activity awaitFollow(Activity from) {
        Activity[] next = new Activity[1];
        await(() -> (next[0] = follow(from)) != null);
        return next[0];
    }

    /** The next started activity that names a screen; the system's permission prompt is passed over. */
    private static Intent nextScreen(org.robolectric.shadows.ShadowContextWrapper started) {
        Intent next;
        do {
            next = started.getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * After a start past the guide (the splash starts the location service, its countdown runs
     * out), logs in by SMS code on the phone login screen, then opens the main screen past its
     * agreement.
     */
    public Activity mainLoggedIn(String phone) {
        PrefsUtil.setInt(application(), "firstRun", 1);
        PrefsUtil.setBoolean(application(), "isShowAgreement", true);
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        idle(3500);
        while (shadowOf(application()).getNextStartedActivity() != null) {
            // the splash's own way on to the main screen is not taken
        }
        Activity login = launch(PhoneLoginActivity.class, new Intent());
        ((EditText) login.findViewById(app.zc.com.personal.R.id.phoneLoginEditText)).setText(phone);
        login.findViewById(app.zc.com.personal.R.id.loginVerificationTime).performClick();
        assertTrue(await(() -> BackEnd.get().lastCode(phone) != null));
        ((EditText) login.findViewById(app.zc.com.personal.R.id.phoneLoginCodeEditText))
                .setText(BackEnd.get().lastCode(phone));
        login.findViewById(app.zc.com.personal.R.id.phoneLoginButton).performClick();
        // logged in once the profile is kept too (the booking screens read the phone from it)
        assertTrue(await(() -> !PrefsUtil.getString(login, "token").isEmpty() && phone.equals(PrefsUtil.getString(login, "userPhone"))));
        Activity main = follow(login);
        allowPermissions(main);
        idle(1500);
        return main;
    }

    /** Logged in on the main screen (its push service ready), with the ride tab of the given name selected. */
    public Activity mainOnRideTab(String phone, String tab) {
        Activity main = mainLoggedIn(phone);
        assertTrue(await(() -> PrefsUtil.getInt(main, "JPushStatus") == 1));
        // the ride tabs come with the home fragment, which the first location fix adds
        assertTrue(await(() -> main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout) != null
                && ((android.support.design.widget.TabLayout) main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout)).getTabCount() > 0));
        android.support.design.widget.TabLayout tabs = main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idle(100);
        return main;
    }

    /** An approved car owner (with a car) logged in on the main screen, on the hitch tab's car-owner page. */
    public Activity carOwnerPage(String phone) {
        Activity main = mainOnRideTab(phone, "顺风车");
        BackEnd.get().registerCarOwner(phone, "王五", "110101198501011234", "大众", "帕萨特", "白色", "京B12345", 4);
        rideTab(main, "顺风车");
        assertTrue(await(() -> main.findViewById(app.zc.com.hitch.R.id.HitchFragmentTopTabLayout) != null));
        android.support.design.widget.TabLayout tabs = main.findViewById(app.zc.com.hitch.R.id.HitchFragmentTopTabLayout);
        tabs.getTabAt(1).select();
        frames(main, 40);
        assertTrue(await(() -> main.findViewById(app.zc.com.hitch.R.id.hitchDriverHomeScrollView).isShown()));
        return main;
    }

    /**
     * The name of the place at the location stand-in's fix: the main screen's start once the map
     * has moved there from its default centre.
     */
    public static String placeAtFix() {
        double[] fix = com.amap.api.services.core.PoiData.currentLocation();
        return com.amap.api.services.core.PoiData.nearest(fix[0], fix[1]).name;
    }

    /** Taps the main screen's drawer button and draws frames until the drawer's opening has run to its end. */
    public void openDrawer(Activity main) {
        main.findViewById(app.zc.com.zc_android.R.id.resToolBarLeftButton).performClick();
        android.support.v4.widget.DrawerLayout drawer = main.findViewById(app.zc.com.zc_android.R.id.mainDrawerLayout);
        for (int i = 0; i < 200 && !drawer.isDrawerOpen(android.view.Gravity.START); i++) {
            frames(main, 1);
        }
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
    }

    /**
     * On the main screen, waits until the ride tabs the back end names are shown (they may come
     * after {@link #mainOnRideTab}'s wait) and selects the one of the given name.
     */
    public void rideTab(Activity main, String tab) {
        android.support.design.widget.TabLayout tabs = main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout);
        assertTrue(await(() -> tabs != null && tabs.getTabCount() > 1));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        frames(main, 20);
    }

    /** Opens the main screen's drawer, taps the row that shows the text and starts the screen it asks for. */
    public Activity drawerRow(Activity main, String text) {
        openDrawer(main);
        android.support.v7.widget.RecyclerView menu = main.findViewById(app.zc.com.zc_android.R.id.mainLeftMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(text)) {
                menu.getChildAt(i).performClick();
            }
        }
        return follow(main);
    }

    /** Opens the main screen's drawer, taps its header (the user's name) and starts the screen it asks for. */
    public Activity drawerHeader(Activity main) {
        openDrawer(main);
        assertTrue(await(() -> main.findViewById(app.zc.com.zc_android.R.id.mainNavigationMenuName) != null
                && main.findViewById(app.zc.com.zc_android.R.id.mainNavigationMenuName).isShown()));
        main.findViewById(app.zc.com.zc_android.R.id.mainNavigationMenuName).performClick();
        frames(main, 40);
        return follow(main);
    }

    /**
     * On the address chooser: types the place, taps its row among the places found and starts the
     * screen the chooser asks for next.
     */
    public Activity chooseAddress(Activity choose, String place) {
        ((EditText) choose.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseAddressContent)).setText(place);
        android.support.v7.widget.RecyclerView found =
                choose.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseAddressRecyclerView);
        View[] row = new View[1];
        assertTrue(await(() -> {
            for (int i = 0; i < found.getChildCount(); i++) {
                if (texts(found.getChildAt(i)).contains(place)) {
                    row[0] = found.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        row[0].findViewById(app.zc.com.take_taxi.R.id.addressContentButton).performClick();
        return follow(choose);
    }

    /**
     * The camera or the album answers the picture the activity asked for last with a photo (a JPEG
     * of the given size): the camera writes it where it was told to (EXTRA_OUTPUT); the album hands
     * back the link of a photo it keeps in the media store.
     */
    public void answerPicture(Activity activity, int width, int height) throws IOException {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        File file;
        if (output != null) {
            // a file link, or this app's FileProvider link under external storage ("external/...")
            file = "file".equals(output.getScheme()) ? new File(output.getPath())
                    : new File(android.os.Environment.getExternalStorageDirectory(),
                    output.getPath().substring(output.getPath().indexOf('/', 1) + 1));
        } else {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "album-" + System.nanoTime() + ".jpg");
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            android.net.Uri picked = activity.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (android.database.Cursor row = activity.getContentResolver().query(picked,
                    new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                file = new File(row.getString(0));
            }
            data = new Intent().setData(picked);
        }
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.rgb(70, 130, 180));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle(0);
    }

    /** On the city list: types the city and taps its row once the list shows it. */
    public void chooseCity(Activity cities, String city) {
        android.support.v7.widget.RecyclerView list = cities.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseCityRecyclerView);
        assertTrue(await(() -> list.getAdapter().getItemCount() > 0));
        ((EditText) cities.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseCityEditText)).setText(city);
        assertTrue(await(() -> {
            frames(cities, 1);
            return texts(list).contains(city);
        }));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(city)) {
                list.getChildAt(i).findViewById(app.zc.com.take_taxi.R.id.commonCityButton).performClick();
            }
        }
    }

    /**
     * The camera the activity asked for last takes the picture: the image file is written where the
     * app asked (its EXTRA_OUTPUT, a FileProvider path under the external storage), and the result
     * comes back.
     */
    public void takePicture(Activity activity, File picture) {
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(activity).getNextStartedActivityForResult();
        } while (asked != null && !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction()));
        assertTrue(asked != null);
        android.net.Uri output = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        List<String> path = output.getPathSegments();
        File target = new File(android.os.Environment.getExternalStorageDirectory(), String.join("/", path.subList(1, path.size())));
        target.getParentFile().mkdirs();
        try {
            java.nio.file.Files.copy(picture.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        idle(0);
    }

    /** Creates and starts each service that the app has asked to start since the last call. */
    public void runServices() {
        Intent intent;
        while ((intent = shadowOf(application()).getNextStartedService()) != null) {
            Service service = Robolectric.buildService(serviceClass(intent), intent).create()
                    .startCommand(0, services.size() + 1).get();
            services.add(service);
        }
    }

    /** The person allows what the activity asked for last: the permissions are granted and the answer delivered. */
    public void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(application()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle(0);
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    public void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO);
        runServices();
    }

    /** Destroys each activity this host started that has finished, as the system does once another one shows. */
    private void destroyFinished() {
        for (Activity activity : new ArrayList<>(controllers.keySet())) {
            if (activity.isFinishing()) {
                controllers.remove(activity).pause().stop().destroy();
            }
        }
    }

    /**
     * Lets the main looper run while the app's background work (its HTTP calls to the stand-in back
     * end) finishes, until the condition holds or 5 s have passed; returns whether it holds.
     */
    public boolean await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            idle(10);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Draws the given number of frames of the activity's window, letting 16 ms pass between them. */
    public void frames(Activity activity, int count) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            root.draw(new Canvas(bitmap));
            idle(16);
        }
    }

    /** Destroys the activities this host started that are still there, so none of them hears events any more. */
    public void stopActivities() {
        for (ActivityController<?> controller : controllers.values()) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        controllers.clear();
    }

    /** Sets up the device's gallery (the media store), where the app saves images. */
    public Gallery gallery() {
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = android.provider.MediaStore.AUTHORITY;
        return Robolectric.buildContentProvider(Gallery.class).create(info).get();
    }

    /** Stops the services this host started. */
    public void stopServices() {
        for (Service service : services) {
            service.onDestroy();
        }
        services.clear();
        shadowOf((ActivityManager) application().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(new ArrayList<>());
    }

    /** The texts of the shown TextViews (buttons too) of the activity and of its open dialog. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The shown view of that id within root whose texts include the text, or null. */
    public static View shown(View root, int id, String text) {
        if (root.getId() == id && root.isShown() && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the whole view lies within its window once its scrolling parents bring it in, as for a person's tap. */
    public static boolean onScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** The texts of the shown TextViews (buttons too) within a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Draws the activity's window to a PNG file. */
    public static void shot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        draw(root, file);
    }

    /** Draws the open dialog's window to a PNG file. */
    public static void shotDialog(Dialog dialog, File file) throws IOException {
        draw(dialog.getWindow().getDecorView(), file);
    }

    private static void draw(View root, File file) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        return (Class<? extends Activity>) load(intent.getComponent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        return (Class<? extends Service>) load(intent.getComponent());
    }

    private static Class<?> load(ComponentName component) {
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class for " + component, e);
        }
    }
}
