/*
 * Looks up the registration screen's views by id, stores them in the activity's fields and
 * attaches two debounced click handlers. The direction handler keeps the chosen direction on the
 * activity and swaps the icon to match. The OK handler validates the form in a fixed order, then
 * appends the new elevator to the stored list. It also replaces the application's in-memory list,
 * so the running scan can match the new elevator right away.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import app.model.Elevator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.ArrayList;

import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorRegistrationFinishPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Binds the registration screen. The direction icon toggles up and down; the OK text saves the
 * new elevator and opens the finish popup for request 1.
 */
public class ElevatorRegistrationActivity_ViewBinding implements Unbinder {

    public ElevatorRegistrationActivity_ViewBinding(final ElevatorRegistrationActivity target, View source) {
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'mEditTextName'", EditText.class);
        target.mSpinnerResidenceFloor = Utils.findRequiredViewAsType(source, R.id.spinnerResidenceFloor, "field 'mSpinnerResidenceFloor'", Spinner.class);
        target.mSpinnerAccessFloor = Utils.findRequiredViewAsType(source, R.id.spinnerAccessFloor, "field 'mSpinnerAccessFloor'", Spinner.class);
        View view = Utils.findRequiredView(source, R.id.imageViewCallDirection, "field 'mImageViewCallDirection' and method 'onClickCallDirection'");
        target.mImageViewCallDirection = Utils.castView(view, R.id.imageViewCallDirection, "field 'mImageViewCallDirection'", ImageView.class);
        // Debounced, so a quick double tap does not toggle the direction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Toggles between 0 (up icon) and 1 (down icon).
                if (target.direction == 0) {
                    target.direction = 1;
                    target.mImageViewCallDirection.setImageResource(R.drawable.down_icon);
                } else {
                    target.direction = 0;
                    target.mImageViewCallDirection.setImageResource(R.drawable.up_icon);
                }
            }
        });
        Utils.findRequiredView(source, R.id.textViewOK, "method 'onClickOK'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String name = target.mEditTextName.getText().toString();

                // -1 means no error. The first empty field, checked in the order name, residence
                // floor, access floor, picks the message, and nothing is saved.
                int message = -1;
                if (name.isEmpty()) {
                    message = R.string.elevator_edit_popup_text_empty_name;
                } else if (target.residenceFloor.isEmpty()) {
                    message = R.string.elevator_edit_popup_text_empty_residence_floor;
                } else if (target.accessFloor.isEmpty()) {
                    message = R.string.elevator_edit_popup_text_empty_access_floor;
                }

                if (message != -1) {
                    Toast.makeText(target, target.getString(message), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The first registered elevator becomes the favorite.
                ArrayList<Elevator> elevators = target.themeManager.getElevators();
                // favorite is true only when the list was empty before this add. averageRssi
                // becomes rssiThreshold and minRssi becomes callSensitivity. The blank target
                // floor makes getTargetFloor fall back to the residence floor. No check is made
                // here for an existing projectNo.
                elevators.add(new Elevator(name, target.residenceFloor, target.accessFloor, target.direction, elevators.isEmpty(), target.projectNo, target.floorList, false, target.averageRssi, target.minRssi, true, ""));
                target.themeManager.saveElevators(elevators);
                // Replacing the application's list lets handleScanResult match the new elevator
                // without reloading from preferences.
                target.app.elevators = elevators;

                // Request code 1 lets the activity tell this popup's result apart from others.
                target.openActivityForResult(ElevatorRegistrationFinishPopupActivity.class, 1);
            }
        });
    }

    /**
     * Nothing is released here; the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
