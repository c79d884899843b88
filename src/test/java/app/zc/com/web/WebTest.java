package app.zc.com.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import app.zc.com.host.AppHost;
import app.zc.com.host.Gallery;
import app.zc.com.personal.LoginTypeActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The notice centre from the main screen's bell, the campaign and content pages, their
 * JavaScript calls and the promotion, against the stand-in's campaigns and notices.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // WEB-NOTIFY, WEB-NOTIFY-ACT, WEB-ACTIVITY: the bell's campaigns of the city, paged; a tap
    // opens the campaign's page, the promotion's row the promotion

    @Test
    public void theBellShowsTheCitysCampaignsPageByPage() {
        Activity main = host.mainLoggedIn("13700001211");
        main.findViewById(app.zc.com.zc_android.R.id.resToolBarRightButton).performClick();
        Activity center = host.follow(main);
        assertTrue(center instanceof WebNotifyCenterActivity);
        Fragment campaigns = page(center, 0);
        RecyclerView list = campaigns.getView().findViewById(R.id.webNotifyContentRecyclerView);
        assertTrue(host.await(() -> list.getAdapter().getItemCount() == 10));
        ((SmartRefreshLayout) campaigns.getView().findViewById(R.id.webNotifyContentRefreshLayout)).autoLoadmore();
        assertTrue(host.await(() -> list.getAdapter().getItemCount() == 12));
        ((SmartRefreshLayout) campaigns.getView().findViewById(R.id.webNotifyContentRefreshLayout)).autoLoadmore();
        assertTrue(host.await(() -> center.getString(R.string.res_there_is_not_activity_any_more)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(12, list.getAdapter().getItemCount());
        // a pull to refresh starts the list again, and its second page loads once more
        ((SmartRefreshLayout) campaigns.getView().findViewById(R.id.webNotifyContentRefreshLayout)).autoRefresh();
        assertTrue(host.await(() -> list.getAdapter().getItemCount() == 10));
        ((SmartRefreshLayout) campaigns.getView().findViewById(R.id.webNotifyContentRefreshLayout)).autoLoadmore();
        assertTrue(host.await(() -> list.getAdapter().getItemCount() == 12));

        host.frames(center, 1);
        assertEquals("新用户首单立减", ((TextView) list.getChildAt(0).findViewById(R.id.activityTitle)).getText().toString());
        list.getChildAt(0).performClick();
        Activity page = host.follow(center);
        assertTrue(page instanceof WebActivityActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.webActivityWebView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/page/campaign/0-0"));

        list.getChildAt(1).performClick();
        assertTrue(host.follow(center) instanceof GeneralizeActivity);
    }

    // WEB-NOTIFY-MSG: the system notices

    @Test
    public void theNoticesShowOnTheirTab() {
        Activity main = host.mainLoggedIn("13700001212");
        main.findViewById(app.zc.com.zc_android.R.id.resToolBarRightButton).performClick();
        Activity center = host.follow(main);
        ((TabLayout) center.findViewById(R.id.webNotifyCenterTabLayout)).getTabAt(1).select();
        host.idle(100);
        RecyclerView list = page(center, 1).getView().findViewById(R.id.webNotifyContentRecyclerView);
        assertTrue(host.await(() -> list.getAdapter().getItemCount() == 10));
        host.frames(center, 1);
        assertTrue(AppHost.texts(list.getChildAt(0)).contains("服务协议更新"));
    }

    // WEB-NOTIFY-ACT: logged out, the campaigns send the person to log in

    @Test
    public void loggedOutTheCampaignsAskForALogIn() {
        Activity center = host.launch(WebNotifyCenterActivity.class, new Intent());
        host.idle(100);
        assertTrue(host.follow(center) instanceof LoginTypeActivity);
    }

    // WEB-GENERALIZE: the promotion's figures, a share and the face-to-face code saved to the gallery

    @Test
    public void thePromotionSharesAndSavesItsCode() {
        host.mainLoggedIn("13700001213");
        Gallery gallery = host.gallery();
        Activity promotion = host.launch(GeneralizeActivity.class, new Intent());
        assertTrue(host.await(() -> ((TextView) promotion.findViewById(R.id.generalizeInviteCountTv)).getText().toString()
                .contains("钻石会员0人完成出行0次")));
        // a share before the page has its share content does nothing: the person taps again
        assertTrue(host.await(() -> {
            promotion.findViewById(R.id.generalizeWeChatShareTv).performClick();
            host.allowPermissions(promotion);
            return "分享成功了".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        }));

        promotion.findViewById(R.id.generalizeWeiCodeTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.webInvitePassengerSaveButton).performClick();
        host.allowPermissions(promotion);
        assertEquals(promotion.getString(R.string.res_save_success), toast());
        assertTrue(gallery.images().get(0).length() > 0);
    }

    // WEB-JS: a content page's JavaScript shares the face-to-face codes (the passenger's, the driver's
    // and the shop's), opens the real-name check and the promotion

    @Test
    public void aPagesScriptCallsTheApp() throws Exception {
        Activity main = host.mainLoggedIn("13700001214");
        Gallery gallery = host.gallery();
        ARouter.getInstance().build("/web/WebContentActivity").withInt("webKind", 902)
                .withString("webUrl", "http://127.0.0.1/page/content/0-4").navigation();
        Activity page = host.follow(main);
        WebView web = page.findViewById(R.id.webWebView);

        call(web, "shareModel", "share", "{\"type\":\"face3\",\"faceurl\":\"http://127.0.0.1/page/register?uid=1\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.webInvitePassengerSaveButton).performClick();
        host.allowPermissions(page);
        assertEquals(page.getString(R.string.res_save_success), toast());
        assertEquals(1, gallery.images().size());
        // the driver's and the shop's codes
        for (String type : new String[] {"face2", "face4"}) {
            call(web, "shareModel", "share", "{\"type\":\"" + type + "\",\"faceurl\":\"http://127.0.0.1/page/register?uid=1\"}");
            assertTrue(type, ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.webInviteSaveButton).performClick();
            host.allowPermissions(page);
            assertEquals(page.getString(R.string.res_save_success), toast());
        }
        assertEquals(3, gallery.images().size());

        call(web, "WebViewController", "authenticationRealName");
        Activity realName = host.follow(page);
        assertNotNull(realName);
        assertEquals("SetRealNameAuthActivity", realName.getClass().getSimpleName());

        call(web, "inviteModel", "myPopularize");
        assertTrue(host.follow(page) instanceof GeneralizeActivity);
        assertTrue(page.isFinishing());
    }

    /** What the page's script does: calls a method of the object the app gave it under that name. */
    private static void call(WebView web, String name, String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
    }

    /** The text of the latest toast, plain or styled. */
    private static String toast() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The notice centre's page at that position. */
    private static Fragment page(Activity center, int position) {
        for (Fragment f : ((FragmentActivity) center).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebNotifyContentFragment && f.getArguments().getInt("notifyKind")
                    == (position == 0 ? R.string.res_activities : R.string.res_notifies)) {
                return f;
            }
        }
        throw new AssertionError("no page " + position);
    }
}
