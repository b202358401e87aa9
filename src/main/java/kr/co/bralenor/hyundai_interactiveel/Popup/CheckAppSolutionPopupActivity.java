/*
 * Provides the layout and nothing else. Returning a result is left to the base class or the
 * binding, since initViews does no work.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Popup that tells the user how to fix a failed call check; OK returns RESULT_OK.
 */
public class CheckAppSolutionPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_check_app_solution_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }
}
