/*
 * Handles returns from the two settings screens in onActivityResult. The result code is ignored
 * and the real state is read again. When that state is still off, the popup stays open so the user
 * can try again.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.content.Intent;
import android.os.Bundle;

import app.base.BasePopupActivity;

import c.c.a.b.b.m.a_2;

import common.core.android.system.util.device.DeviceCheckUtil;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Asks for device admin rights (request 1) and for the app to be left out of battery
 * optimisation (request 2). Returns RESULT_OK once what was asked for is on.
 */
public class DeviceAdminBatteryOptimizationPopupActivity extends BasePopupActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_device_admin_battery_optimization_popup;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 is judged by DeviceCheckUtil.isDeviceAdminActive and request 2 by a_2.r. Any other
    // request code, or a check that still fails, leaves the popup open.
    if ((requestCode == 1 && DeviceCheckUtil.isDeviceAdminActive(this)) || (requestCode == 2 && a_2.r(this))) {
      setResult(RESULT_OK);
      finish();
    }
  }
}
