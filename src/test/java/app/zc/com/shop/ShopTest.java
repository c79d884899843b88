package app.zc.com.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.personal.LoginTypeActivity;
import app.zc.com.web.WebContentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop tab: no ride tab id gives it a page, so it is hosted by itself here, as the ride tabs
 * host it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopServices();
    }

    // SHOP-TAB: the shop page with the token; a logged-in user stays in the shop's own pages and
    // opens others as content pages

    @Test
    public void theShopKeepsALoggedInUser() {
        Activity main = host.mainLoggedIn("13700001241");
        WebView shop = shop();
        assertEquals("https://shop.example/index.php?s=/wap&token=" + PrefsUtil.getString(main, "token"),
                shadowOf(shop).getLastLoadedUrl());
        WebViewClient client = shadowOf(shop).getWebViewClient();
        assertTrue(host.await(() -> !client.shouldOverrideUrlLoading(shop, "https://shop.example/index.php?s=/wap/goods/cart")));
        assertTrue(client.shouldOverrideUrlLoading(shop, "https://shop.example/index.php?s=/wap/goods/detail&id=1"));
        Activity goods = host.follow(main);
        assertTrue(goods instanceof WebContentActivity);
        assertEquals(900, goods.getIntent().getIntExtra("webKind", 0));
    }

    // SHOP-TAB: logged out, a tap in the shop goes to login

    @Test
    public void loggedOutTheShopAsksForALogIn() {
        WebView shop = shop();
        WebViewClient client = shadowOf(shop).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(shop, "https://shop.example/index.php?s=/wap/goods/cart"));
        assertTrue(host.follow(shop.getContext() instanceof Activity ? (Activity) shop.getContext() : null)
                instanceof LoginTypeActivity);
        assertFalse(shadowOf(shop).getLastLoadedUrl().contains("cart"));
    }

    /** The shop fragment, as the ride tabs would register it, shown in a screen of its own. */
    private WebView shop() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (ShopFragment) app.zc.com.base.impl.IFragmentsImpl.getInstance().getFragment("ShopFragment"))
                .commitNow();
        host.idle(100);
        return screen.findViewById(R.id.shopWebView);
    }
}
