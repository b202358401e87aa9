/*
 * Gives only its layout; initViews is empty, so what OK returns comes from the layout binding or
 * base class.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Popup shown once a new elevator is saved; OK returns RESULT_OK.
 */
public class ElevatorRegistrationFinishPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_elevator_registration_finish_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }
}
