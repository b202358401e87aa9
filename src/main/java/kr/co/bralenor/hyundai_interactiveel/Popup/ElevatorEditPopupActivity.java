/*
 * Shows an edit form for one elevator passed in the "elevator" intent extra, with its list
 * position in "idx". initViews copies the elevator's name, floors, call direction, favorite flag
 * and sensitivity into the views and into public fields. Spinner and seek bar listeners keep those
 * fields current as the user edits. The companion binding reads the same fields when the user
 * confirms and builds the returned Elevator from them. If the extra is missing, initViews returns
 * early and the views keep their layout defaults.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.base.BasePopupActivity;

import butterknife.BindView;

import com.xw.repo.BubbleSeekBar;

import app.model.Elevator;

import java.util.ArrayList;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorEditPopupActivity extends BasePopupActivity {

  /**
   * Null until initViews reads the extra, and stays null if the extra is absent.
   */
  public Elevator elevator;

  @BindView(R.id.imageViewFavorites)
  public ImageView mImageViewFavorites;
  @BindView(R.id.checkBoxUseCallDirection)
  public CheckBox mCheckBoxUseCallDirection;
  @BindView(R.id.editTextName)
  public EditText mEditTextName;
  @BindView(R.id.spinnerResidenceFloor)
  public Spinner mSpinnerResidenceFloor;
  @BindView(R.id.spinnerAccessFloor)
  public Spinner mSpinnerAccessFloor;
  @BindView(R.id.imageViewCallDirection)
  public ImageView mImageViewCallDirection;
  @BindView(R.id.bubbleSeekBarCallSensitivity)
  public BubbleSeekBar mBubbleSeekBarCallSensitivity;

  @Override
  public int getLayoutId() {
    return R.layout.activity_elevator_edit_popup;
  }

  public boolean favorite = false;

  /**
   * 0 shows the up icon and 1 the down icon; any nonzero elevator.direction is loaded as 1.
   */
  public int callDirection = 0;
  public int elevatorIndex = 0;
  public ArrayList<String> floors = new ArrayList<>();
  public ArrayAdapter<String> adapter;

  public String residenceFloor = "";
  public String accessFloor = "";

  /**
   * Copied from the elevator in initViews and passed back unchanged; nothing in this form edits
   * it.
   */
  public int rssiThreshold = -85;
  /**
   * Tied to the seek bar by callSensitivity = -(progress + 5); for example, progress 3 gives -8.
   */
  public int callSensitivity = -5;
  /**
   * initViews sets only the checkbox from elevator.useCallDirection. This field changes through
   * the binding's checked-change listener, which runs only when setChecked actually changes the
   * box's state.
   */
  public boolean useCallDirection = true;

  @Override
  public void initViews(Bundle savedInstanceState) {

    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    if (getIntent() != null && getIntent().getSerializableExtra("elevator") != null) {
      elevator = (Elevator) getIntent().getSerializableExtra("elevator");
    }

    if (null == elevator) {
      return;
    }

    if (getIntent() != null)
      elevatorIndex = getIntent().getIntExtra("idx", 0);

    if (elevator.useCallDirection) {
      mCheckBoxUseCallDirection.setChecked(true);
    } else {
      mCheckBoxUseCallDirection.setChecked(false);
    }

    // The adapter wraps this same list, so both spinners index into floors directly.
    floors = elevator.floors;

    mEditTextName.setText(elevator.name);
    mEditTextName.setSelection(mEditTextName.getText().toString().length());// 커서 맨 뒤

    rssiThreshold = elevator.rssiThreshold;
    callSensitivity = elevator.callSensitivity;

    adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, floors);

    mSpinnerResidenceFloor.setAdapter(adapter);
    // Matches case-insensitively and leaves residenceFloor empty if no floor matches; the Edit
    // click then rejects the form with a warning.
    for (int f = 0; f < floors.size(); f++) {
      String floor = floors.get(f);
      if (floor.equalsIgnoreCase(elevator.residenceFloor)) {
        mSpinnerResidenceFloor.setSelection(f);
        residenceFloor = floor;
        break;
      }
    }
    mSpinnerResidenceFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        residenceFloor = floors.get(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

    });

    mSpinnerAccessFloor.setAdapter(adapter);
    for (int f = 0; f < floors.size(); f++) {
      String floor = floors.get(f);
      if (floor.equalsIgnoreCase(elevator.accessFloor)) {
        mSpinnerAccessFloor.setSelection(f);
        accessFloor = floor;
        break;
      }
    }
    mSpinnerAccessFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        accessFloor = floors.get(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }

    });

    if (elevator.direction == 0) {
      mImageViewCallDirection.setImageResource(R.drawable.up_icon);
      callDirection = 0;
    } else {
      mImageViewCallDirection.setImageResource(R.drawable.down_icon);
      callDirection = 1;
    }

    if (elevator.favorite) {
      mImageViewFavorites.setImageResource(R.drawable.set_star_icon2);
      favorite = true;
    } else {
      mImageViewFavorites.setImageResource(R.drawable.set_star_icon1);
      favorite = false;
    }

    // Maps the stored value onto the bar by progress = -(callSensitivity + 5): -5 becomes 0 and
    // -10 becomes 5, the exact inverse of the listener below.
    mBubbleSeekBarCallSensitivity.setProgress( -(callSensitivity + 5));
    mBubbleSeekBarCallSensitivity.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
      @Override
      public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        callSensitivity = -(progress + 5);
      }
    });

  }

}
