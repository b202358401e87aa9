/*
 * Declares only the layout and two radio buttons, which the binding fills by id. initViews does
 * nothing, so the checked state comes from the layout and binding.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;
import android.widget.RadioButton;

import app.base.BasePopupActivity;

import butterknife.BindView;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Popup for choosing the app theme. The binding stores the choice and restarts at the splash.
 */
public class ChangeThemePopupActivity extends BasePopupActivity {

  @BindView(R.id.radioButtonDarkMode)
  public RadioButton mRadioButtonDarkMode;
  /**
   * The id name is used as it appears in the layout.
   */
  @BindView(R.id.radioButtonRightMode)
  public RadioButton mRadioButtonRightMode;

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_theme_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }
}
