/*
 * Shows a remote manual image in a WebView. Before loading, it clears the WebView's history, cache
 * and form data so the content is fetched again, and it shows a progress bar while the page loads.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import app.base.BaseActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ManualActivity extends BaseActivity {
    @BindView(R.id.webViewManual)
    public WebView mWebViewManual;
    @BindView(R.id.progressBar)
    public ProgressBar mProgressBar;

    @Override
    public int getLayoutId() { return R.layout.activity_manual; }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mWebViewManual.getSettings().setJavaScriptEnabled(true);
        mWebViewManual.getSettings().setLoadWithOverviewMode(true);
        mWebViewManual.clearHistory();
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        mWebViewManual.getSettings().setBuiltInZoomControls(true);
        mWebViewManual.getSettings().setDisplayZoomControls(false);
        mWebViewManual.clearCache(true);
        mWebViewManual.clearFormData();
        // The bar is visible from page start until page finish, so a load that never finishes
        // leaves it showing.
        mWebViewManual.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon){
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url){
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebViewManual.setWebChromeClient(new WebChromeClient());
        // Keeps text at 100 percent whatever the system font size setting is.
        mWebViewManual.getSettings().setTextZoom(100);
        mWebViewManual.getSettings().setUseWideViewPort(true);
        // A 1 percent initial scale, together with the wide viewport and overview mode, opens the
        // image zoomed out as far as WebView allows, so its full width fits the screen.
        mWebViewManual.setInitialScale(1);
        mWebViewManual.loadUrl("https://app-server.example/HD/H_Mobile_Thru_Manual.png");
    }
}
