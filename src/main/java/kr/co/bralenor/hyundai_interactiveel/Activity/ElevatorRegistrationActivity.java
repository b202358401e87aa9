/*
 * Sets up the elevator registration form from the launching intent's floor list, project number
 * and average RSSI. The same floor list feeds both the residence and access floor spinners, and
 * their selection listeners copy the chosen floor strings into fields. A successful result for
 * request code 1 updates the recall notification and closes the form.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.base.BaseActivity;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorRegistrationActivity extends BaseActivity {
    @BindView(R.id.imageViewCallDirection)
    public ImageView mImageViewCallDirection;

    @BindView(R.id.editTextName)
    public EditText mEditTextName;

    @BindView(R.id.spinnerResidenceFloor)
    public Spinner mSpinnerResidenceFloor;

    @BindView(R.id.spinnerAccessFloor)
    public Spinner mSpinnerAccessFloor;

    /**
     * Starts at 1, which the elevator list shows with the down icon, since only 0 maps to up.
     */
    public int direction = 1;

    public String projectNo = "";

    public ArrayList<String> floorList = new ArrayList<String>();

    public int averageRssi = -85; // default val
    public int minRssi = -5;

    public String residenceFloor = "";
    public String accessFloor = "";

    public ArrayAdapter<String> floorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_elevator_registration;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Without a "floorList" extra, the method returns before any spinner gets an adapter, and
        // projectNo and averageRssi keep their defaults.
        if (getIntent() == null || getIntent().getStringArrayListExtra("floorList") == null) {
            return;
        }

        projectNo = getIntent().getStringExtra("projectNo");

        floorList = getIntent().getStringArrayListExtra("floorList");

        averageRssi = getIntent().getIntExtra("averageRssi", -85);

        // One adapter backs both spinners, so both list the same floors in the same order.
        floorAdapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, floorList);

        mSpinnerResidenceFloor.setAdapter(floorAdapter);
        mSpinnerResidenceFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                residenceFloor = floorList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The residence spinner starts on the last floor in the list; the listener, set just
        // before, records that floor as residenceFloor.
        mSpinnerResidenceFloor.setSelection(floorList.size() - 1);


        // The access spinner gets no explicit selection, so it starts at the first floor.
        mSpinnerAccessFloor.setAdapter(floorAdapter);
        mSpinnerAccessFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                accessFloor = floorList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        if (responseCode == RESULT_OK) {
            // Only RESULT_OK with request code 1 ends the form here; other results leave it open.
            if (requestCode == 1) {
                app.updateRecallNotification();

                finish();
            }
        }
    }
}
