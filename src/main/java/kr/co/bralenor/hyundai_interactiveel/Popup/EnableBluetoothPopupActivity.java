/*
 * Checks, on return from the Bluetooth request, whether the adapter is now on, using the
 * application's isBluetoothEnabled. A refusal leaves the popup open.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.content.Intent;
import android.os.Bundle;

import app.base.BasePopupActivity;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Asks the user to turn Bluetooth on. Returns RESULT_OK once it is on.
 */
public class EnableBluetoothPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_enable_bluetooth_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result code is ignored; only request 2 and the adapter's actual state count.
    if (requestCode == 2 && app.isBluetoothEnabled()) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
