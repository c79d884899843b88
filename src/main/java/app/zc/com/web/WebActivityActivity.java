package app.zc.com.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.web.contract.WebActivityContract;
import app.zc.com.web.interaction.WebJavascriptInterface;
import app.zc.com.web.presenter.WebActivityPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Shows a campaign or terms page in a WebView under the app toolbar. The toolbar title is webTitle
 * when one is passed, otherwise the title of the loaded page.
 */
@Route(path = "/web/WebActivityActivity")
public class WebActivityActivity extends BaseMvpAppCompatActivity<WebActivityContract.WebActivityPresenter, WebActivityContract.WebActivityView>
        implements WebActivityContract.WebActivityView, View.OnClickListener {

    private WebView webActivityWebView;
    private ProgressBar webActivityProgressBar;

    /**
     * Route extras. The route also declares webKind, which callers always pass as 902 (a page
     * with a title bar), the only kind this screen shows.
     */
    private String webUrl = "";
    private String webTitle = "";

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_web_activity;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        readExtras();

        webActivityWebView = findViewById(R.id.webActivityWebView);
        webActivityProgressBar = findViewById(R.id.webActivityProgressBar);

        if (StringUtil.isNotEmpty(webTitle)) {
            showTitle(webTitle);
        }
        initWebView();
        if (StringUtil.isNotEmpty(webUrl)) {
            webActivityWebView.loadUrl(webUrl);
        }
    }

    @Override
    public WebActivityContract.WebActivityPresenter initPresenter() {
        presenter = new WebActivityPresenterImpl();
        return presenter;
    }

    /**
     * Reads the route extras straight from the intent, so a missing one keeps its default.
     */
    private void readExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("webUrl");
        if (url != null) {
            webUrl = url;
        }
        String title = intent.getStringExtra("webTitle");
        if (title != null) {
            webTitle = title;
        }
    }

    private void showTitle(CharSequence title) {
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webActivityWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Campaign pages share, invite and open the wallet through the same JS bridge as the
        // content pages.
        new WebJavascriptInterface().init(this)
                .initToken(token == null ? "" : token)
                .addJavascriptInterface(webActivityWebView);

        webActivityWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages on the host of webUrl stay inside; other sites and schemes
                // (tel:, app links) go to the system.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    String host = Uri.parse(url).getHost();
                    if (host != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost())) {
                        return false;
                    }
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        webActivityWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webActivityProgressBar != null) {
                    webActivityProgressBar.setProgress(newProgress);
                    webActivityProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A passed title wins; a page title that is only its address is not shown.
                if (StringUtil.isEmpty(webTitle) && StringUtil.isNotEmpty(title) && !title.contains("http")) {
                    showTitle(title);
                }
            }
        });
    }

    /**
     * Back walks the page history first and closes the screen only when there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webActivityWebView != null && webActivityWebView.canGoBack()) {
            webActivityWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webActivityWebView != null) {
            webActivityWebView.stopLoading();
            webActivityWebView.setWebChromeClient(null);
            webActivityWebView.setWebViewClient(null);
            webActivityWebView.destroy();
            webActivityWebView = null;
        }
        super.onDestroy();
    }
}
