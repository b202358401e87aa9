/*
 * Binds the privacy policy WebView into the activity and makes the back row finish it.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {

    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
        // initViews calls methods on this field, so it must be set first. findRequiredViewAsType
        // throws if the id is absent or the view is not a WebView.
        target.mWebViewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.webViewPrivacyPolicy, "field 'mWebViewPrivacyPolicy'", WebView.class);
        Utils.findRequiredView(source, R.id.linearLayoutBack, "method 'onClickBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
