/*
 * Shows a full-screen splash while two background threads play timed image sequences, then moves
 * on. initViews starts the background animation and, 200 ms later, launches both threads: the
 * intro thread pushes nine frames at 130 ms intervals into mImageViewIntro, and the welcome thread
 * shows each drawable of intro_image_list at 110 ms intervals in mImageViewWelcome. Both threads
 * touch views only through runOnUiThread. Only the welcome thread navigates, to MainActivity when
 * the app's permissions are granted and to PermissionActivity otherwise.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.base.BaseActivity;
import common.core.android.system.util.device.DeviceCheckUtil;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.bralenor.hyundai_interactiveel.R;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.imageViewIntro)
    public ImageView mImageViewIntro;
    @BindView(R.id.imageViewBackground)
    public ImageView mImageViewBackground;
    @BindView(R.id.imageViewWelcome)
    public ImageView mImageViewWelcome;

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Finishing after opening the next screen removes the splash from the back stack, so back from
     * the next screen does not return here.
     */
    public static void goToNextScreen(SplashActivity splashActivity) {
        splashActivity.openActivity(
                DeviceCheckUtil.hasPermissions(
                        splashActivity,
                        splashActivity.app.permissions) ? MainActivity.class : PermissionActivity.class);

        splashActivity.finish();
    }

    @Override
    public void initViews(Bundle bundle) {
        app.updateDefaultNotification();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.intro_animation);
        mImageViewBackground.startAnimation(animation);
        // Both handlers are made on the main thread with the same delay, so the two threads start
        // together about 200 ms after initViews.
        new Handler().postDelayed(() -> new WelcomeImageThread().start(), 200L);
        new Handler().postDelayed(() -> new IntroAnimationThread().start(), 200L);
    }

    public class IntroAnimationThread extends Thread {

        /**
         * Number of the next frame to show, counted from 1 through 9.
         */
        public int frame = 1;

        public IntroAnimationThread() {

        }

        public void showFrame(Bitmap bitmap, int frame) {
            f.a.a.a_2.b_2 composer = f.a.a.a_2.a(SplashActivity.this);

            composer.c.c = frame;
            composer.a(bitmap).a(SplashActivity.this.mImageViewIntro);
        }

        @Override
        public void run() {
            // intro_0 is decoded once and the same bitmap is handed to every frame.
            Bitmap bitmap = ((BitmapDrawable) SplashActivity.this.getResources().getDrawable(R.drawable.intro_0)).getBitmap();

            while (true) {
                // The frame number is copied to a local before posting, so the UI callback shows
                // the value at post time although frame is incremented straight after; nine frames
                // take about 9 × 130 = 1170 ms.
                int i = this.frame;
                if (i <= 9) {
                    SplashActivity.this.runOnUiThread(() -> showFrame(bitmap, i));
                    this.frame++;

                    try {
                        Thread.sleep(130L);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the current pause short; the loop goes on to the
                        // next frame.
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
            }
        }
    }

    public class WelcomeImageThread extends Thread {

        public WelcomeImageThread() {

        }

        @Override
        public void run() {
            TypedArray typedArray = SplashActivity.this.getResources().obtainTypedArray(R.array.intro_image_list);
            ArrayList drawables = new ArrayList();

            // All drawables are loaded before any is shown, so the pace of the sequence is set by
            // the sleeps alone.
            for (int i = 0; i < typedArray.length(); i++) {
                drawables.add(SplashActivity.this.getResources().getDrawable(typedArray.getResourceId(i, 0)));
            }
            // The TypedArray must not be read after recycle, which is why every resource id is
            // resolved first.
            typedArray.recycle();
            Iterator it = drawables.iterator();

            while (it.hasNext()) {
                Drawable drawable = (Drawable) it.next();

                // With 10 drawables, navigation starts about 10 × 110 = 1100 ms after the thread
                // begins; an empty array navigates at once.
                SplashActivity.this.runOnUiThread(() -> SplashActivity.this.mImageViewWelcome.setImageDrawable(drawable));

                try {
                    Thread.sleep(110L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Navigation follows only the welcome sequence, whether or not the intro frames have
            // finished, and is skipped once the user has left the splash with back.
            if (!SplashActivity.this.isFinishing()) {
                SplashActivity.goToNextScreen(SplashActivity.this);
            }
        }
    }
}
