/*
 * Wires the main screen's two clickable views. The settings icon opens SettingActivity, and the
 * registration text either opens the registration popup or shows a toast when the stored list is
 * full. Both handlers use DebouncingOnClickListener, which drops a click that arrives right after
 * another one.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorRegistrationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(final MainActivity target, View source) {

        View view;

        // findRequiredView throws if the id is missing from the bound layout, so both views must
        // exist in it.
        view = Utils.findRequiredView(source, R.id.imageViewSetting, "method 'onClickSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openActivity(SettingActivity.class);
            }
        });

        view = Utils.findRequiredView(source, R.id.textViewElevatorRegistration, "method 'onClickElevatorRegistration'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // At most five elevators can be registered
                if (target.elevatorRegistrations.size() >= 5) {
                    // With five or more elevators already stored, the popup is not opened. The
                    // count comes from the list re-read from storage in onResume.
                    Toast.makeText(target, target.getString(R.string.elevator_registration_text_max_registration_error), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached with zero to four stored entries. For example, with four stored the
                    // popup opens, and once a fifth is stored and reloaded, the next click shows
                    // the toast instead.
                    target.openActivity(ElevatorRegistrationPopupActivity.class);
                }
            }
        });
    }

    @Override
    public void unbind() {

    }
}
