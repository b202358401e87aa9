/*
 * Binds SplashActivity's three ImageView fields from its layout by id; each lookup throws if the
 * view is missing or is not an ImageView.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class SplashActivity_ViewBinding implements Unbinder {

    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        splashActivity.mImageViewIntro = Utils.findRequiredViewAsType(view, R.id.imageViewIntro, "field 'mImageViewIntro'", ImageView.class);
        splashActivity.mImageViewBackground = Utils.findRequiredViewAsType(view, R.id.imageViewBackground, "field 'mImageViewBackground'", ImageView.class);
        splashActivity.mImageViewWelcome = Utils.findRequiredViewAsType(view, R.id.imageViewWelcome, "field 'mImageViewWelcome'", ImageView.class);
    }

    /**
     * Nothing is cleared here, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
