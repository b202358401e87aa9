/*
 * Shows the privacy policy web page with JavaScript enabled. It first clears the WebView's
 * history, cache and form data so each visit fetches the page again.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import app.base.BaseActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.webViewPrivacyPolicy)
    public WebView mWebViewPrivacyPolicy;

    @Override
    public int getLayoutId() { return R.layout.activity_privacy_policy; }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mWebViewPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        mWebViewPrivacyPolicy.getSettings().setLoadWithOverviewMode(true);
        mWebViewPrivacyPolicy.clearHistory();
        mWebViewPrivacyPolicy.clearCache(true);
        mWebViewPrivacyPolicy.clearFormData();
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app. Text zoom stays at 100 percent whatever the system font size is.
        mWebViewPrivacyPolicy.setWebViewClient(new WebViewClient());
        mWebViewPrivacyPolicy.setWebChromeClient(new WebChromeClient());
        mWebViewPrivacyPolicy.getSettings().setTextZoom(100);
        mWebViewPrivacyPolicy.loadUrl("https://app-server.example/into/HDElv_user_info.aspx");
    }
}
