/*
 * Binds three texts of the device admin and battery optimization popup. One asks the system to
 * activate this app's device admin receiver, and one opens the battery optimization settings list.
 * The third closes the popup. The first two start activities for a result with request codes 1 and
 * 2, so a result handler in the target can tell which screen returned. unbind detaches all three
 * listeners and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;
import kr.co.bralenor.hyundai_interactiveel.Receiver.AppDeviceAdminReceiver;

public class DeviceAdminBatteryOptimizationPopupActivity_ViewBinding implements Unbinder {
  private DeviceAdminBatteryOptimizationPopupActivity target;

  private View viewTextViewDeviceAdmin;

  private View viewTextViewAddOptimizationBattery;

  private View viewTextViewClose;

  public DeviceAdminBatteryOptimizationPopupActivity_ViewBinding(
      final DeviceAdminBatteryOptimizationPopupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewDeviceAdmin, "method 'onClickDeviceAdmin'");
    viewTextViewDeviceAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ComponentName adminComponent = new ComponentName(target, AppDeviceAdminReceiver.class);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // EXTRA_DEVICE_ADMIN names the receiver component that the system dialog offers to
        // activate; Android requires it to be declared as a device admin receiver in the manifest.
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        target.startActivityForResult(intent, 1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewAddOptimizationBattery, "method 'onClickAddOptimizationBattery'");
    viewTextViewAddOptimizationBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Intent intent = new Intent();
        // This action opens the general list of apps rather than a prompt for this package, so the
        // user must find the app there.
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        target.startActivityForResult(intent, 2);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewClose, "method 'onClickClose'");
    viewTextViewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Close only finishes the popup; it does not wait for either request above.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAdminBatteryOptimizationPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewDeviceAdmin.setOnClickListener(null);
    viewTextViewDeviceAdmin = null;
    viewTextViewAddOptimizationBattery.setOnClickListener(null);
    viewTextViewAddOptimizationBattery = null;
    viewTextViewClose.setOnClickListener(null);
    viewTextViewClose = null;
  }
}
