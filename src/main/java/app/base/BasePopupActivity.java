/*
 * Popup counterpart of the base screen. onCreate locks portrait orientation and reads the
 * ThemeManager mode to choose popupTheme for mode 0 or popupRightModeTheme otherwise. It then sets
 * the subclass layout, binds ButterKnife views and calls initViews, so bound fields are ready
 * inside initViews. It has no fullscreen option and no navigation helpers.
 */
package app.base;

import a.b.k.h_2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.manager.ThemeManager;

import butterknife.ButterKnife;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.R;

public abstract class BasePopupActivity extends h_2 {
    public ThemeManager themeManager;
    public AppApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e){}
        app = (AppApplication) getApplication();
        themeManager = ThemeManager.getInstance(getApplicationContext());
        setTheme(themeManager.getThemeMode() == 0 ? R.style.popupTheme : R.style.popupRightModeTheme);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}
