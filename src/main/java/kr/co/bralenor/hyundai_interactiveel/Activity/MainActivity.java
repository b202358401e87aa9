/*
 * Main screen that keeps the stored elevator list and, when created, opens a prompt for each
 * missing prerequisite: Bluetooth off, the GPS provider off, or a false result from a_2.r. The
 * list is public so that the click handler in the view binding can count it. It is re-read from
 * themeManager every time the screen resumes.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.model.Elevator;
import c.c.a.b.b.m.a_2;
import kr.co.bralenor.hyundai_interactiveel.Popup.DeviceAdminBatteryOptimizationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableBluetoothPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableGpsPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

public class MainActivity extends BaseActivity {
    /**
     * Starts empty and is replaced as a whole on each load, never appended to, so its size is
     * always the count that was stored at the last load.
     */
    public ArrayList<Elevator> elevatorRegistrations = new ArrayList<Elevator>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Reloaded here and on every onResume. The registration click handler reads this list's size, so
        // it must be set before any click is handled.
        elevatorRegistrations = themeManager.getElevators();

        // The three checks do not depend on each other, so when several fail, each popup is opened
        // in turn in this order.
        if (!app.isBluetoothEnabled()) {
            openActivity(EnableBluetoothPopupActivity.class);
        }

        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            openActivity(EnableGpsPopupActivity.class);
        }

        if (!a_2.r(this)) {
            openActivity(DeviceAdminBatteryOptimizationPopupActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        elevatorRegistrations = themeManager.getElevators();
        // Runs after the reload, so the notification is refreshed every time the screen comes back
        // to the front.
        app.updateDefaultNotification();
    }
}
