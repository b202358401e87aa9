/*
 * Base for the app's screens. onCreate locks portrait orientation and can make the status bar
 * transparent with content laid out behind it. It then picks one of two themes from the shared
 * ThemeManager mode, inflates the subclass layout, binds views with ButterKnife and hands off to
 * initViews. Subclasses supply getLayoutId and initViews and may override isFullscreen to get the
 * transparent bar. openActivity and openActivityForResult start other screens from this context.
 */
package app.base;

import a.b.k.h_2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.manager.ThemeManager;

import butterknife.ButterKnife;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.R;

public abstract class BaseActivity extends h_2 {
    public ThemeManager themeManager;
    public AppApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The orientation request is wrapped so that any exception it throws is swallowed and
            // startup continues.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e){}
        if (isFullscreen()) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        app = (AppApplication) getApplication();
        themeManager = ThemeManager.getInstance(getApplicationContext());
        // Mode 0 selects AppTheme and any other mode value selects RightModeTheme. The theme is
        // set before setContentView, so the layout inflates with it.
        setTheme(themeManager.getThemeMode() == 0 ? R.style.AppTheme : R.style.RightModeTheme);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    public boolean isFullscreen() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public void openActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }
}
