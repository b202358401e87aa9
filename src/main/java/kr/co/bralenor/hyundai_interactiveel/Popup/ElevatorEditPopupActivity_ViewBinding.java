/*
 * Binds the elevator edit form's views into the activity and wires its controls to the activity's
 * public fields. The star toggles the favorite flag, the arrow toggles the call direction between
 * 0 and 1, and the checkbox enables or disables the arrow. The Edit text checks the name and
 * floors, then packs the edited values into a new Elevator. That Elevator is returned with
 * RESULT_OK together with its index. unbind nulls all seven view fields, detaches the four
 * listeners and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.BubbleSeekBar;

import app.model.Elevator;

import java.util.ArrayList;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorEditPopupActivity_ViewBinding implements Unbinder {
  private ElevatorEditPopupActivity target;

  private View viewImageViewFavorites;

  private View viewImageViewCallDirection;

  private View viewCheckBoxUseCallDirection;

  private View viewTextViewEdit;

  public ElevatorEditPopupActivity_ViewBinding(final ElevatorEditPopupActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageViewFavorites, "field 'mImageViewFavorites' and method 'onClickFavorites'");
    target.mImageViewFavorites = Utils.castView(view, R.id.imageViewFavorites, "field 'mImageViewFavorites'", ImageView.class);
    viewImageViewFavorites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        if (target.favorite) {// 즐겨찾기 상태
          // The list comes from the stored elevators, not the edited copy, so the entry at
          // elevatorIndex is the one being edited and is skipped.
          ArrayList<Elevator> elevators = target.themeManager.getElevators();
          // For example, with three stored elevators where only index 0 is a favorite and
          // elevatorIndex is 0, the loop skips index 0, finds no other favorite, and the star
          // stays set.
          boolean enableFavorites = false;
          for (int e = 0; e < elevators.size(); e++) {// 선택된 다른 엘리베이터가 있는 경우에만 해제화능함
            if (e == target.elevatorIndex) continue;
            Elevator elevator = elevators.get(e);
            if (elevator.favorite) {
              enableFavorites = true;
            }
          }
          if (enableFavorites) {
            target.mImageViewFavorites.setImageResource(R.drawable.set_star_icon1);
            target.favorite = false;
          }
        } else {
          target.mImageViewFavorites.setImageResource(R.drawable.set_star_icon2);
          target.favorite = true;
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxUseCallDirection, "field 'mCheckBoxUseCallDirection' and method 'onCheckedChangedUseCallDirection'");
    target.mCheckBoxUseCallDirection = Utils.castView(view, R.id.checkBoxUseCallDirection, "field 'mCheckBoxUseCallDirection'", CheckBox.class);
    viewCheckBoxUseCallDirection = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Disabling the arrow makes it ignore taps, so callDirection is frozen while the option
          // is off, though it is still saved.
          target.useCallDirection = target.mCheckBoxUseCallDirection.isChecked();// 통화 방향 사용 유무 설정
          target.mImageViewCallDirection.setEnabled(target.useCallDirection);
        }
      });
    // These three views and the seek bar get no listener here; the activity attaches its own in
    // initViews.
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'mEditTextName'", EditText.class);
    target.mSpinnerResidenceFloor = Utils.findRequiredViewAsType(source, R.id.spinnerResidenceFloor, "field 'mSpinnerResidenceFloor'", Spinner.class);
    target.mSpinnerAccessFloor = Utils.findRequiredViewAsType(source, R.id.spinnerAccessFloor, "field 'mSpinnerAccessFloor'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imageViewCallDirection, "field 'mImageViewCallDirection' and method 'onClickCallDirection'");
    target.mImageViewCallDirection = Utils.castView(view, R.id.imageViewCallDirection, "field 'mImageViewCallDirection'", ImageView.class);
    viewImageViewCallDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Toggles 0 to 1 and any other value back to 0, swapping the icon to match.
        if (target.callDirection == 0) {
          target.callDirection = 1;
          target.mImageViewCallDirection.setImageResource(R.drawable.down_icon);
        } else {
          target.callDirection = 0;
          target.mImageViewCallDirection.setImageResource(R.drawable.up_icon);
        }
      }
    });
    target.mBubbleSeekBarCallSensitivity = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBarCallSensitivity, "field 'mBubbleSeekBarCallSensitivity'", BubbleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.textViewEdit, "method 'onClickEdit'");
    viewTextViewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        String name = target.mEditTextName.getText().toString();

        // -1 means no problem was found; the checks run in order, so only the first missing value
        // is reported.
        int message = -1;

        if (name.isEmpty()) {
          message = R.string.elevator_edit_popup_text_empty_name;
        } else if (target.residenceFloor.isEmpty()) {
          message = R.string.elevator_edit_popup_text_empty_residence_floor;
        } else if (target.accessFloor.isEmpty()) {
          message = R.string.elevator_edit_popup_text_empty_access_floor;
        }

        if (message != -1) {
          // Returning here leaves the popup open so the user can fix the field.
          Toast.makeText(target, target.getString(message), Toast.LENGTH_SHORT).show();// 경고 메시지 출력
          return;
        }

        // Id, floors and target floor come from target.elevator, which initViews sets only when the
        // "elevator" extra is present. rssiThreshold is passed on as loaded.
        Elevator elevator = new Elevator(name, target.residenceFloor, target.accessFloor, target.callDirection, target.favorite, target.elevator.id, target.elevator.floors, false, target.rssiThreshold, target.callSensitivity, target.useCallDirection, target.elevator.targetFloor);

        // The index is sent back so the caller can match the result to the entry it opened.
        Intent i = new Intent();
        i.putExtra("idx", target.elevatorIndex);
        i.putExtra("elevator", elevator);
        target.setResult(Activity.RESULT_OK, i);
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorEditPopupActivity target = this.target;
    // A second call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewFavorites = null;
    target.mCheckBoxUseCallDirection = null;
    target.mEditTextName = null;
    target.mSpinnerResidenceFloor = null;
    target.mSpinnerAccessFloor = null;
    target.mImageViewCallDirection = null;
    target.mBubbleSeekBarCallSensitivity = null;

    viewImageViewFavorites.setOnClickListener(null);
    viewImageViewFavorites = null;
    ((CompoundButton) viewCheckBoxUseCallDirection).setOnCheckedChangeListener(null);
    viewCheckBoxUseCallDirection = null;
    viewImageViewCallDirection.setOnClickListener(null);
    viewImageViewCallDirection = null;
    viewTextViewEdit.setOnClickListener(null);
    viewTextViewEdit = null;
  }
}
