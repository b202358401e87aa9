/*
 * Provides its layout; initViews is empty, so the layout and base class decide what it shows and
 * how it closes.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Popup shown when a nearby elevator is not registered.
 */
public class UnregisteredElevatorPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_unregistered_elevator_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }
}
