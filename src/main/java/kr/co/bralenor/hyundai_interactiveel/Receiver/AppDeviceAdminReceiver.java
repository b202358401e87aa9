package kr.co.bralenor.hyundai_interactiveel.Receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin receiver. While it is active the app is kept from being stopped, and the settings
 * screen offers to remove it before the app is uninstalled.
 */
public class AppDeviceAdminReceiver extends DeviceAdminReceiver {
}
