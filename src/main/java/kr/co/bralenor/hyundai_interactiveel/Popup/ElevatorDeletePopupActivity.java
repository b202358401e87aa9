/*
 * Remembers which elevator index it was opened for. It reads the index from the intent once its
 * views are set up.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Asks before an elevator is deleted. OK returns the "idx" it was opened with.
 */
public class ElevatorDeletePopupActivity extends BasePopupActivity {

  public int elevatorIndex = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_elevator_delete_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // Without an intent or without the "idx" extra, the index stays 0.
    if (getIntent() != null)
      elevatorIndex = getIntent().getIntExtra("idx", 0);
  }
}
