/*
 * Binds the manual screen's WebView and progress bar into the activity's fields and makes the back
 * row finish the activity.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ManualActivity_ViewBinding implements Unbinder {

    public ManualActivity_ViewBinding(final ManualActivity target, View source) {
        // initViews calls methods on both fields, so they must be set before it runs.
        // findRequiredViewAsType throws if an id is absent or the view has the wrong type.
        target.mWebViewManual = Utils.findRequiredViewAsType(source, R.id.webViewManual, "field 'mWebViewManual'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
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
