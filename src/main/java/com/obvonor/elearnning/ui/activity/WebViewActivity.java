/*
 * Opens the url from the launching intent in a WebView. The toolbar shows the intent's title, or
 * the title the page reports when that one is empty. Links open inside the same view, and Back
 * steps through the page history before leaving the screen.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.TextUtils;

/**
 * 网页：打开 url，标题用传入的 title，没有时用网页自己的标题
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.web_view)
    WebView web_view;

    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Both extras may be absent. A missing title leaves the toolbar blank until the page
        // reports one.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initToolbar(toolbar, R.mipmap.back_black_icon, R.color.white, toolbar_title, R.color.black,
                TextUtils.isEmpty(title) ? "" : title);
        // Replaces the listener set by initToolbar. The toolbar arrow leaves at once and does not
        // step back through the page history.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps the navigation in this WebView instead of
                // handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // This tests the title from the intent, not pageTitle, so a title passed in always
                // wins.
                if (TextUtils.isEmpty(title)) {
                    toolbar_title.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after initView, so both clients are in place before the first load.
        web_view.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware Back goes back a page while there is history. Only on the first page does it
        // fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
