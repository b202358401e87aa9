/*
 * Only its layout is given here. Removing the admin and starting the uninstall happen in code
 * outside this class's body.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Popup that removes the device admin and asks to uninstall the app.
 */
public class DeleteAppPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_delete_app_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }
}
