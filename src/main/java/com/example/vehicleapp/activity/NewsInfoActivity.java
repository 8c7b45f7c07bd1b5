/*
 * Shows one news item in a WebView by loading the news endpoint with the id passed in the "data"
 * bundle. The WebViewClient closes the screen with a success result when navigation goes to a URL
 * containing "baidu". It also hides the progress dialog when a page finishes. The WebChromeClient
 * replaces JavaScript alerts with a native dialog. The back key steps back through the WebView's
 * history before it leaves the activity.
 */
package com.example.vehicleapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.vehicleapp.R;
import com.example.vehicleapp.app.Urls;

public class NewsInfoActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_info;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        // Needs the caller to supply a "data" bundle; a missing id becomes -1 and is sent as
        // "?id=-1".
        int newsId = getIntent().getBundleExtra("data").getInt("id",-1);
        showProgressDialog(false);
        webView.loadUrl(Urls.showNewsOneApp + "?id=" + newsId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts under the name "android", on API 17 and later
            // only.
            webView.addJavascriptInterface(this, "android");
        }
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    //配置页面加载
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading this URL; RESULT_OK with
            // is_success=true tells the caller the flow completed.
            if (url != null && url.contains("baidu")) {
                Intent intent = new Intent();
                intent.putExtra("is_success", true);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the dialog opened in initView once a page load completes.
            dismissProgressDialog();
        }
    };
    //配置回调
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /*覆盖默认的window.alert展示界面*/
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message);
            builder.setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            // Confirming at once lets the page's script continue without waiting for the user to
            // tap the button.
            result.confirm();
            return true;
        }
    };

    @OnClick({R.id.toolbar_backImg})
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*Web视图内后退*/
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        setResult(1);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after super returns and nulls the field so a later call does not
        // destroy it twice.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

    }

    /**
     * 字符串为空时返回空串
     */
    private String isNull(String strings) {
        if (TextUtils.isEmpty(strings)) {
            return "";
        }
        return strings;
    }
}
