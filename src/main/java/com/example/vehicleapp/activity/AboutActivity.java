/*
 * Shows the about page in a WebView, with a progress dialog that stays up until the page has
 * loaded, and closes the screen when the back image is tapped. The layout id and initView are
 * hooks that BaseActivity calls.
 */
package com.example.vehicleapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.Urls;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        showProgressDialog(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened in initView once loading completes.
                dismissProgressDialog();
            }
        });
        // JavaScript is enabled before loadUrl so that the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(Urls.aboutUsApp);
    }

    @OnClick({R.id.toolbar_backImg})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        //先销毁 WebView，super.onDestroy() 解绑后字段为 null
        webView.destroy();
        super.onDestroy();
    }
}
