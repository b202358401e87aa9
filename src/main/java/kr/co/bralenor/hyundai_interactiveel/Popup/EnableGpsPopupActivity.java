/*
 * Checks the GPS provider again when a request returns. It finishes with RESULT_OK only for
 * request 3 with GPS on, and otherwise stays open.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Asks the user to turn location (GPS) on. Returns RESULT_OK once it is on.
 */
public class EnableGpsPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_enable_gps_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the GPS provider counts; network location alone does not satisfy the check.
    LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
    if (requestCode == 3 && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
