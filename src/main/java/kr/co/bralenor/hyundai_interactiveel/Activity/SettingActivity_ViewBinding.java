/*
 * Binds SettingActivity's layout: each required view is looked up by id, stored in its activity
 * field where one exists, and given a listener that calls back into the activity. The service
 * switch starts or stops the call service through the app and records the choice in ThemeManager.
 * The two notification switches write booleans to ThemeManager's shared preferences. The
 * notification switch also drives the vibrate switch, so one change on it can set off the vibrate
 * listener and a second preference write. The other rows open screens through openActivity or
 * close the activity.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.manager.ThemeManager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.Popup.ChangeThemePopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.DeleteAppPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

public class SettingActivity_ViewBinding implements Unbinder {

    public SettingActivity_ViewBinding(final SettingActivity settingActivity, View view) {
        // findRequiredView throws an IllegalStateException quoting this description if the id is
        // absent, so a layout without the switch fails during binding rather than on first use.
        View switchOnOffView = Utils.findRequiredView(view, R.id.switchOnOff, "field 'mSwitchOnOff' and method 'onCheckedChangedOnOff'");
        settingActivity.mSwitchOnOff = Utils.castView(switchOnOffView, R.id.switchOnOff, "field 'mSwitchOnOff'", Switch.class);
        ((CompoundButton) switchOnOffView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The new state is read back from the bound field, which is the switch that raised
                // the event, so it matches the checked argument.
                boolean isOn = settingActivity.mSwitchOnOff.isChecked();
                ThemeManager themeManager = settingActivity.themeManager;

                if (isOn) {
                    // The service and the enabled flag are changed together, so both move in step
                    // on each toggle.
                    settingActivity.app.startCallService();
                    themeManager.setAppEnabled(true);
                } else {
                    settingActivity.app.stopCallService();
                    themeManager.setAppEnabled(false);
                }
            }
        });
        View notificationSwitchView = Utils.findRequiredView(view, R.id.switchElevatorCallNotiOnOff, "field 'mSwitchElevatorCallNotificationOnOff' and method 'onCheckedChangedElevatorCallNotificationOnOff'");
        settingActivity.mSwitchElevatorCallNotificationOnOff = Utils.castView(notificationSwitchView, R.id.switchElevatorCallNotiOnOff, "field 'mSwitchElevatorCallNotificationOnOff'", Switch.class);
        ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // This listener reads mSwitchElevatorCallNotificationVibrateOnOff, which is
                // assigned only further down in this constructor; that works because the listener
                // runs only after binding has finished.
                boolean isOn = settingActivity.mSwitchElevatorCallNotificationOnOff.isChecked();

                if (isOn) {
                    // apply updates the in-memory preferences at once and writes them to disk
                    // asynchronously.
                    SharedPreferences.Editor editor = settingActivity.themeManager.preferences.edit();
                    editor.putBoolean("elevatorCallNotificationOnOff", true);
                    editor.apply();

                    // Vibration is already on: leave its switch as it is
                    if (settingActivity.mSwitchElevatorCallNotificationVibrateOnOff.isChecked()) {
                        return;
                    }
                    // Changing the vibrate switch's state fires its own listener, so turning
                    // notifications on also stores the vibrate key: unchecked vibrate plus
                    // notifications off→on ends with both keys true.
                    settingActivity.mSwitchElevatorCallNotificationVibrateOnOff.setChecked(true);
                    settingActivity.mSwitchElevatorCallNotificationVibrateOnOff.setEnabled(true);
                } else {
                    SharedPreferences.Editor editor = settingActivity.themeManager.preferences.edit();
                    editor.putBoolean("elevatorCallNotificationOnOff", false);
                    editor.apply();
                    // Unchecking vibrate here likewise writes false for its key through its
                    // listener, and disabling it stops vibration being turned on while
                    // notifications are off.
                    settingActivity.mSwitchElevatorCallNotificationVibrateOnOff.setChecked(false);
                    settingActivity.mSwitchElevatorCallNotificationVibrateOnOff.setEnabled(false);
                }
            }
        });
        View vibrateSwitchView = Utils.findRequiredView(view, R.id.switchElevatorCallNotiVibrateOnOff, "field 'mSwitchElevatorCallNotificationVibrateOnOff' and method 'onCheckedChangedElevatorCallNotificationVibrateOnOff'");
        settingActivity.mSwitchElevatorCallNotificationVibrateOnOff = Utils.castView(vibrateSwitchView, R.id.switchElevatorCallNotiVibrateOnOff, "field 'mSwitchElevatorCallNotificationVibrateOnOff'", Switch.class);
        ((CompoundButton) vibrateSwitchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                boolean isOn = settingActivity.mSwitchElevatorCallNotificationVibrateOnOff.isChecked();
                // Each toggle, whether by the user or by the notification switch above, overwrites
                // the vibrate key with the switch's current state.
                SharedPreferences.Editor editor = settingActivity.themeManager.preferences.edit();

                editor.putBoolean("elevatorCallNotificationVibrateOnOff", isOn);
                editor.apply();
            }
        });
        View deleteAppView = Utils.findRequiredView(view, R.id.linearLayoutDeleteApp, "field 'mLinearLayoutDeleteApp' and method 'onClickDeleteApp'");
        settingActivity.mLinearLayoutDeleteApp = Utils.castView(deleteAppView, R.id.linearLayoutDeleteApp, "field 'mLinearLayoutDeleteApp'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // double tap opens the delete popup only once.
        deleteAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.openActivity(DeleteAppPopupActivity.class);
            }
        });
        // The version label is bound for the activity to fill in and gets no listener.
        settingActivity.mTextViewAppVersion = Utils.findRequiredViewAsType(view, R.id.textViewAppVersion, "field 'mTextViewAppVersion'", TextView.class);
        // The back row is not kept in a field; only its click handler is needed.
        View backView = Utils.findRequiredView(view, R.id.linearLayoutBack, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.finish();
            }
        });
        // Each remaining row follows one pattern: look it up, attach a debounced listener, open
        // its screen through openActivity.
        View elevatorListView = Utils.findRequiredView(view, R.id.relativeLayoutElevatorList, "method 'onClickElevatorList'");
        elevatorListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.openActivity(ElevatorListActivity.class);
            }
        });
        View themeView = Utils.findRequiredView(view, R.id.relativeLayoutTheme, "method 'onClickTheme'");
        themeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.openActivity(ChangeThemePopupActivity.class);
            }
        });
        View privacyPolicyView = Utils.findRequiredView(view, R.id.relativeLayoutPrivacyPolicy, "method 'onClickPrivacyPolicy'");
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.openActivity(PrivacyPolicyActivity.class);
            }
        });
        View checkAppView = Utils.findRequiredView(view, R.id.relativeLayoutCheckApp, "method 'onClickCheckApp'");
        checkAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.openActivity(CheckAppActivity.class);
            }
        });
        View manualView = Utils.findRequiredView(view, R.id.relativeLayoutManual, "method 'onClickManual'");
        manualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                settingActivity.openActivity(ManualActivity.class);
            }
        });
    }

    /**
     * Nothing is released here, so the activity fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
