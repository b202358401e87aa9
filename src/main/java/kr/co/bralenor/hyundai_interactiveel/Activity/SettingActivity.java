/*
 * Settings screen that mirrors stored preferences in its switches, shows the app version, and
 * shows the delete-app row only while the device admin receiver is active. The notification and
 * vibrate switches are set once at creation from themeManager. The on/off switch is refreshed from
 * the app object every time the screen resumes.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseActivity;
import kr.co.bralenor.hyundai_interactiveel.R;
import kr.co.bralenor.hyundai_interactiveel.Receiver.AppDeviceAdminReceiver;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.textViewAppVersion)
    public TextView mTextViewAppVersion;
    @BindView(R.id.switchOnOff)
    public Switch mSwitchOnOff;
    @BindView(R.id.switchElevatorCallNotiOnOff)
    public Switch mSwitchElevatorCallNotificationOnOff;
    @BindView(R.id.switchElevatorCallNotiVibrateOnOff)
    public Switch mSwitchElevatorCallNotificationVibrateOnOff;
    @BindView(R.id.linearLayoutDeleteApp)
    public LinearLayout mLinearLayoutDeleteApp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (themeManager.isElevatorCallNotificationEnabled()) {
            mSwitchElevatorCallNotificationOnOff.setChecked(true);
        }
        else {
            mSwitchElevatorCallNotificationOnOff.setChecked(false);
            // The vibrate switch is only disabled here when notifications are off. When they are
            // on, its enabled state is left as the layout sets it.
            mSwitchElevatorCallNotificationVibrateOnOff.setEnabled(false);
        }

        // The vibrate switch's checked state follows its own preference, so it can show as checked
        // while disabled.
        if (themeManager.isElevatorCallVibrateEnabled()) {
            mSwitchElevatorCallNotificationVibrateOnOff.setChecked(true);
        }
        else {
            mSwitchElevatorCallNotificationVibrateOnOff.setChecked(false);
        }

        // Stays empty if the package lookup fails, so the version label then shows nothing.
        String versionName = "";

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mTextViewAppVersion.setText(versionName);

        DevicePolicyManager manager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);

        ComponentName componentName = new ComponentName(this, AppDeviceAdminReceiver.class);

        // With no active admin, the row keeps the visibility set in the layout.
        if (manager.isAdminActive(componentName)) {
            mLinearLayoutDeleteApp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume so that a change made elsewhere shows when this screen returns.
        mSwitchOnOff.setChecked(app.isRecallEnabled());
    }
}
