/*
 * Binds the app-check screen's views to fields of CheckAppActivity and attaches a click handler to
 * each of its buttons. The start and stop buttons hide the explanation and run the check sequence,
 * or reset the buttons. Each "solution" button repairs one failed check. It either opens a popup
 * or the system battery saver settings, or restarts the call service and re-runs the checks.
 * Popups opened for a result use request codes 0, 1, 2, 3 and 5, and the activity's
 * onActivityResult receives those results. The handlers read the target's app, themeManager,
 * permissions and callResult when clicked, not when bound.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.bluetooth.le.AdvertiseCallback;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.elevator.CheckAppPermissionCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.c.a.b.b.m.a_2;

import kr.co.bralenor.hyundai_interactiveel.Popup.CheckAppSolutionPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.DeviceAdminBatteryOptimizationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorRegistrationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableBluetoothPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableGpsPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

public class CheckAppActivity_ViewBinding implements Unbinder {
    /**
     * Every Utils.findRequiredView* call throws if the id is absent from the view or the view has
     * the wrong type, and the quoted text names the field or method in that error. So the inflated
     * layout must hold every id used below before this constructor runs.
     */
    public CheckAppActivity_ViewBinding(final CheckAppActivity target, final View view) {
        // Fields are assigned directly on the target, so each must be visible from this package
        // and not private.
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mImageViewPermission = Utils.findRequiredViewAsType(view, R.id.imageViewPermission, "field 'mImageViewPermission'", ImageView.class);
        target.mLinearLayoutPermissionSolution = Utils.findRequiredViewAsType(view, R.id.linearLayoutPermissionSolution, "field 'mLinearLayoutPermissionSolution'", LinearLayout.class);
        target.mImageViewBluetooth = Utils.findRequiredViewAsType(view, R.id.imageViewBluetooth, "field 'mImageViewBluetooth'", ImageView.class);
        target.mLinearLayoutBluetoothSolution = Utils.findRequiredViewAsType(view, R.id.linearLayoutBluetoothSolution, "field 'mLinearLayoutBluetoothSolution'", LinearLayout.class);
        target.mImageViewLocation = Utils.findRequiredViewAsType(view, R.id.imageViewLocation, "field 'mImageViewLocation'", ImageView.class);
        target.mLinearLayoutLocationSolution = Utils.findRequiredViewAsType(view, R.id.linearLayoutLocationSolution, "field 'mLinearLayoutLocationSolution'", LinearLayout.class);
        target.mImageViewPowerSaveMode = Utils.findRequiredViewAsType(view, R.id.imageViewPowerSaveMode, "field 'mImageViewPowerSaveMode'", ImageView.class);
        target.mLinearLayoutPowerSaveModeSolution = Utils.findRequiredViewAsType(view, R.id.linearLayoutPowerSaveModeSolution, "field 'mLinearLayoutPowerSaveModeSolution'", LinearLayout.class);
        target.mImageViewDeviceAdmin = Utils.findRequiredViewAsType(view, R.id.imageViewDeviceAdmin, "field 'mImageViewDeviceAdmin'", ImageView.class);
        target.mLinearLayoutDeviceAdminSolution = Utils.findRequiredViewAsType(view, R.id.linearLayoutDeviceAdminSolution, "field 'mLinearLayoutDeviceAdminSolution'", LinearLayout.class);
        target.mImageViewElevatorCallFunctionOn = Utils.findRequiredViewAsType(view, R.id.imageViewElevatorCallFunctionOn, "field 'mImageViewElevatorCallFunctionOn'", ImageView.class);
        target.mLinearLayoutElevatorCallFunctionOnSolution = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallFunctionOnSolution, "field 'mLinearLayoutElevatorCallFunctionOnSolution'", LinearLayout.class);
        // Looked up (and required) but not stored on the activity
        ImageView imageViewElevatorCallCheck = Utils.findRequiredViewAsType(view, R.id.imageViewElevatorCallCheck, "field 'mImageViewElevatorCallCheck'", ImageView.class);
        // Check steps 1 to 4 each get a row container, a status image and solution rows: steps 1
        // and 2 have one, step 3 has two and step 4 has three.
        target.mLinearLayoutElevatorCallCheck1 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck1, "field 'mLinearLayoutElevatorCallCheck1'", LinearLayout.class);
        target.mImageViewElevatorCallCheck1 = Utils.findRequiredViewAsType(view, R.id.imageViewElevatorCallCheck1, "field 'mImageViewElevatorCallCheck1'", ImageView.class);
        target.mLinearLayoutElevatorCallCheck1Solution = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck1Solution, "field 'mLinearLayoutElevatorCallCheck1Solution'", LinearLayout.class);
        target.mLinearLayoutElevatorCallCheck2 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck2, "field 'mLinearLayoutElevatorCallCheck2'", LinearLayout.class);
        target.mImageViewElevatorCallCheck2 = Utils.findRequiredViewAsType(view, R.id.imageViewElevatorCallCheck2, "field 'mImageViewElevatorCallCheck2'", ImageView.class);
        target.mLinearLayoutElevatorCallCheck2Solution = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck2Solution, "field 'mLinearLayoutElevatorCallCheck2Solution'", LinearLayout.class);
        target.mLinearLayoutElevatorCallCheck3 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck3, "field 'mLinearLayoutElevatorCallCheck3'", LinearLayout.class);
        target.mImageViewElevatorCallCheck3 = Utils.findRequiredViewAsType(view, R.id.imageViewElevatorCallCheck3, "field 'mImageViewElevatorCallCheck3'", ImageView.class);
        target.mLinearLayoutElevatorCallCheck3Solution1 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck3Solution1, "field 'mLinearLayoutElevatorCallCheck3Solution1'", LinearLayout.class);
        target.mLinearLayoutElevatorCallCheck3Solution2 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck3Solution2, "field 'mLinearLayoutElevatorCallCheck3Solution2'", LinearLayout.class);
        target.mLinearLayoutElevatorCallCheck4 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck4, "field 'mLinearLayoutElevatorCallCheck4'", LinearLayout.class);
        target.mImageViewElevatorCallCheck4 = Utils.findRequiredViewAsType(view, R.id.imageViewElevatorCallCheck4, "field 'mImageViewElevatorCallCheck4'", ImageView.class);
        target.mLinearLayoutElevatorCallCheck4Solution1 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck4Solution1, "field 'mLinearLayoutElevatorCallCheck4Solution1'", LinearLayout.class);
        target.mLinearLayoutElevatorCallCheck4Solution2 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck4Solution2, "field 'mLinearLayoutElevatorCallCheck4Solution2'", LinearLayout.class);
        target.mLinearLayoutElevatorCallCheck4Solution3 = Utils.findRequiredViewAsType(view, R.id.linearLayoutElevatorCallCheck4Solution3, "field 'mLinearLayoutElevatorCallCheck4Solution3'", LinearLayout.class);
        target.mRelativeLayoutCheckAppExplain = Utils.findRequiredViewAsType(view, R.id.relativeLayoutCheckAppExplain, "field 'mRelativeLayoutCheckAppExplain'", RelativeLayout.class);
        // The start view is looked up once and used twice, stored as a TextView field and given
        // the click handler below.
        View view2 = Utils.findRequiredView(view, R.id.textViewStart, "field 'mTextViewCheckStart' and method 'onClickCheckStart'");
        target.mTextViewCheckStart = Utils.castView(view2, R.id.textViewStart, "field 'mTextViewCheckStart'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being dispatched, so a double tap does not start two runs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Hiding the explanation overlay first keeps it from covering the check rows while
                // the sequence runs.
                target.mRelativeLayoutCheckAppExplain.setVisibility(View.GONE);
                target.runCheckSequence();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.textViewStop, "field 'mTextViewCheckStop' and method 'onClickCheckStop'");
        target.mTextViewCheckStop = Utils.castView(view3, R.id.textViewStop, "field 'mTextViewCheckStop'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Stop only resets the buttons; it does not hide or restore the explanation
                // overlay.
                target.resetCheckButtons();
            }
        });
        Utils.findRequiredView(view, R.id.linearLayoutBack, "method 'onClickBack'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.finish();
                    }
                });
        Utils.findRequiredView(view, R.id.textViewPermissionSolution, "method 'onClickPermissionSolution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The permission callback holds the activity, so the permission result can
                        // be reported back to this screen.
                        CheckAppPermissionCallback permissionListener = new CheckAppPermissionCallback(target);
                        String rationaleMessage = target.getString(R.string.splash_permission_text);
                        String[] permissions = target.permissions;
                        // Passes the activity, the callback, the rationale text and the activity's
                        // permission list in that order.
                        a_2.f(target, permissionListener, rationaleMessage, permissions);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewBluetoothSolution, "method 'onClickBluetoothSolution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Request code 0 marks the Bluetooth popup's result; codes 1, 2, 3 and 5
                        // below mark the others, so each must stay distinct.
                        target.openActivityForResult(EnableBluetoothPopupActivity.class, 0);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewLocationSolution, "method 'onClickLocationSolution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.openActivityForResult(EnableGpsPopupActivity.class, 1);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewPowerSaveModeSolution, "method 'onClickPowerSaveModeSolution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Opens the platform's battery saver settings screen directly instead of
                        // an app popup; its return arrives with request code 2.
                        target.startActivityForResult(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS), 2);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewDeviceAdminSolution, "method 'onClickDeviceAdminSolution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.openActivityForResult(DeviceAdminBatteryOptimizationPopupActivity.class, 3);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallFunctionOnSolution, "method 'onClickElevatorCallFunctionOnSolution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The call service is started and the app flag set to enabled before the
                        // checks run again, so the re-run happens after both changes.
                        target.app.startCallService();
                        target.themeManager.setAppEnabled(true);
                        target.runCheckSequence();
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck1Solution, "method 'onClickElevatorCallCheck1Solution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Same as the previous handler but leaves the app-enabled flag untouched.
                        target.app.startCallService();
                        target.runCheckSequence();
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck2Solution, "method 'onClickElevatorCallCheck2Solution'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Opened without a request code, so closing this popup triggers no
                        // onActivityResult and no re-check.
                        target.openActivity(CheckAppSolutionPopupActivity.class);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck3Solution1, "method 'onClickElevatorCallCheck3Solution1'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Uses the same request code 5 as the second step-3 solution, so both
                        // registration paths share one result branch.
                        target.openActivityForResult(ElevatorRegistrationPopupActivity.class, 5);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck3Solution2, "method 'onClickElevatorCallCheck3Solution2'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Unlike the first step-3 solution, this path caps the list at five
                        // elevators: with 5 stored the toast shows, with 4 the registration popup
                        // opens.
                        if (target.app.elevators.size() >= 5) {
                            Toast.makeText(target, target.getString(R.string.elevator_registration_text_max_registration_error), Toast.LENGTH_SHORT).show();
                        } else {
                            target.openActivityForResult(ElevatorRegistrationPopupActivity.class, 5);
                        }
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck4Solution1, "method 'onClickElevatorCallCheck4Solution1'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Dispatches on callResult. Results 2 and 5 both turn off beacon mode and
                        // restart the call service, then after 1000 ms call different follow-ups:
                        // 2 calls retryCheck and 5 calls restartCheck. Result 4 opens
                        // the solution popup. Any other value does nothing.
                        int callResult = target.callResult;

                        // ADVERTISE_FAILED_TOO_MANY_ADVERTISERS is 2,
                        // ADVERTISE_FAILED_INTERNAL_ERROR is 4 and
                        // ADVERTISE_FAILED_FEATURE_UNSUPPORTED is 5 in AdvertiseCallback; the
                        // nesting tests 2 first, then 4, then 5.
                        if (callResult != AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                            if (callResult != AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR) {
                                if (callResult != AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                                    return;
                                }

                                // apply() updates the in-memory preferences at once and writes to
                                // storage in the background, so the flag is already false when the
                                // service restarts below.
                                SharedPreferences.Editor editor = target.themeManager.preferences.edit();
                                editor.putBoolean("isBeaconMode", false);
                                editor.apply();

                                // Stopping before starting makes the call service restart rather
                                // than keep a running instance.
                                target.app.stopCallService();
                                target.app.startCallService();

                                // The progress bar shows during the one-second wait before the
                                // follow-up check.
                                target.mProgressBar.setVisibility(View.VISIBLE);

                                // new Handler() binds to the looper of the current thread; the
                                // click runs on the main thread, so restartCheck runs there 1000
                                // ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        target.restartCheck();
                                    }
                                }, 1000L);
                            } else {
                                // Result 4 changes no settings and only shows the same help popup
                                // as the step-2 and other step-4 solutions.
                                target.openActivity(CheckAppSolutionPopupActivity.class);
                            }

                        } else {

                            // Same preference write and service restart as the result-5 branch;
                            // only the delayed follow-up differs.
                            SharedPreferences.Editor editor = target.themeManager.preferences.edit();
                            editor.putBoolean("isBeaconMode", false);
                            editor.apply();

                            target.app.stopCallService();
                            target.app.startCallService();

                            target.mProgressBar.setVisibility(View.VISIBLE);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the main thread after 1000 ms, giving the restarted
                                    // service that long before the check is retried.
                                    target.retryCheck();
                                }
                            }, 1000L);
                        }
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck4Solution2, "method 'onClickElevatorCallCheck4Solution2'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Opens the same help popup as the step-2 solution and result 4 above,
                        // with no result expected.
                        target.openActivity(CheckAppSolutionPopupActivity.class);
                    }
                });
        Utils.findRequiredView(view, R.id.textViewElevatorCallCheck4Solution3, "method 'onClickElevatorCallCheck4Solution3'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.openActivity(CheckAppSolutionPopupActivity.class);
                    }
                });
    }

    /**
     * Nothing is released here; the bound fields and listeners stay attached to the activity's
     * views.
     */
    @Override
    public void unbind() {
    }
}
