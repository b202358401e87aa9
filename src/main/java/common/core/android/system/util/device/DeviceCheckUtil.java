/*
 * Static checks that read system services at call time and cache nothing. The start-up screens,
 * the popups and the self-diagnosis call them to decide whether a check passes.
 */
package common.core.android.system.util.device;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import kr.co.bralenor.hyundai_interactiveel.Receiver.AppDeviceAdminReceiver;

/**
 * Device state checks shared by the start-up screens and the self-diagnosis.
 */
public class DeviceCheckUtil {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array passes; the loop stops at the first permission not granted.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True while battery saver is on.
     */
    public static boolean isPowerSaveMode(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
    }

    public static boolean isDeviceAdminActive(Context context) {
        DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Only this package's AppDeviceAdminReceiver component counts as an active admin.
        return manager.isAdminActive(new ComponentName(context, AppDeviceAdminReceiver.class));
    }
}
