/*
 * Supplies its layout only. Its views stay as the layout defines them, and any behaviour comes
 * from BasePopupActivity or its binding.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Popup that explains the self-diagnosis; cancel closes it.
 */
public class CheckAppPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_check_app_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }
}
