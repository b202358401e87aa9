/*
 * Runs a step-by-step self-check for elevator calling. Each step shows an ok or no icon, and the
 * first step that fails also shows a solution panel. runCheckSequence tests device settings in a
 * fixed order and stops at the first failure. Once the registration data check passes, it installs
 * callbacks on the app object, and a background thread waits for a response before handing over,
 * on the UI thread, to checkElevatorCall for the registered-elevator and call steps. State passes
 * between threads only through the public flag and result fields, which the callbacks set and the
 * polling threads read. onActivityResult reruns the whole sequence when a result for request codes
 * 0 to 5 comes back.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.bluetooth.le.AdvertiseCallback;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseActivity;
import app.model.Elevator;
import app.bluetooth.RegistrationPresenter;
import common.core.android.system.util.device.DeviceCheckUtil;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Each check owns an icon that shows ok_icon or no_icon and one or more solution panels, and
 * elevator checks 1 to 4 also have a row that stays hidden until the step before it passes.
 */
public class CheckAppActivity extends BaseActivity {

  /**
   * ButterKnife fills each annotated field from the view with the given id, and the fields may not
   * be private for that to work.
   */
  @BindView(R.id.linearLayoutPermissionSolution)
  public LinearLayout mLinearLayoutPermissionSolution;
  @BindView(R.id.linearLayoutBluetoothSolution)
  public LinearLayout mLinearLayoutBluetoothSolution;
  @BindView(R.id.linearLayoutLocationSolution)
  public LinearLayout mLinearLayoutLocationSolution;
  @BindView(R.id.linearLayoutPowerSaveModeSolution)
  public LinearLayout mLinearLayoutPowerSaveModeSolution;
  @BindView(R.id.linearLayoutDeviceAdminSolution)
  public LinearLayout mLinearLayoutDeviceAdminSolution;
  @BindView(R.id.imageViewElevatorCallFunctionOn)
  public ImageView mImageViewElevatorCallFunctionOn;
  @BindView(R.id.linearLayoutElevatorCallFunctionOnSolution)
  public LinearLayout mLinearLayoutElevatorCallFunctionOnSolution;
  @BindView(R.id.linearLayoutElevatorCallCheck1)
  public LinearLayout mLinearLayoutElevatorCallCheck1;
  @BindView(R.id.imageViewElevatorCallCheck1)
  public ImageView mImageViewElevatorCallCheck1;
  @BindView(R.id.linearLayoutElevatorCallCheck1Solution)
  public LinearLayout mLinearLayoutElevatorCallCheck1Solution;
  @BindView(R.id.linearLayoutElevatorCallCheck2)
  public LinearLayout mLinearLayoutElevatorCallCheck2;
  @BindView(R.id.imageViewElevatorCallCheck2)
  public ImageView mImageViewElevatorCallCheck2;
  @BindView(R.id.linearLayoutElevatorCallCheck2Solution)
  public LinearLayout mLinearLayoutElevatorCallCheck2Solution;
  @BindView(R.id.linearLayoutElevatorCallCheck3)
  public LinearLayout mLinearLayoutElevatorCallCheck3;
  @BindView(R.id.imageViewElevatorCallCheck3)
  public ImageView mImageViewElevatorCallCheck3;
  @BindView(R.id.linearLayoutElevatorCallCheck3Solution1)
  public LinearLayout mLinearLayoutElevatorCallCheck3Solution1;
  @BindView(R.id.linearLayoutElevatorCallCheck3Solution2)
  public LinearLayout mLinearLayoutElevatorCallCheck3Solution2;
  @BindView(R.id.linearLayoutElevatorCallCheck4)
  public LinearLayout mLinearLayoutElevatorCallCheck4;
  @BindView(R.id.imageViewElevatorCallCheck4)
  public ImageView mImageViewElevatorCallCheck4;
  @BindView(R.id.linearLayoutElevatorCallCheck4Solution1)
  public LinearLayout mLinearLayoutElevatorCallCheck4Solution1;
  @BindView(R.id.linearLayoutElevatorCallCheck4Solution2)
  public LinearLayout mLinearLayoutElevatorCallCheck4Solution2;
  @BindView(R.id.linearLayoutElevatorCallCheck4Solution3)
  public LinearLayout mLinearLayoutElevatorCallCheck4Solution3;
  @BindView(R.id.textViewStart)
  public TextView mTextViewCheckStart;
  @BindView(R.id.textViewStop)
  public TextView mTextViewCheckStop;
  @BindView(R.id.imageViewPermission)
  public ImageView mImageViewPermission;
  @BindView(R.id.imageViewBluetooth)
  public ImageView mImageViewBluetooth;
  @BindView(R.id.imageViewLocation)
  public ImageView mImageViewLocation;
  @BindView(R.id.imageViewPowerSaveMode)
  public ImageView mImageViewPowerSaveMode;
  @BindView(R.id.imageViewDeviceAdmin)
  public ImageView mImageViewDeviceAdmin;
  @BindView(R.id.progressBar)
  public ProgressBar mProgressBar;
  @BindView(R.id.relativeLayoutCheckAppExplain)
  public RelativeLayout mRelativeLayoutCheckAppExplain;

  /**
   * Copied from app.permissions in initViews and passed to DeviceCheckUtil.hasPermissions, so it
   * must be set before a run starts.
   */
  public String[] permissions;
  /**
   * Set true by app.responseCallback, and the check 2 thread polls it to end its wait early.
   */
  public boolean callbackReceived = false;
  /**
   * Starts at the internal-error advertise code and is overwritten only by the
   * advertiseFailListener in checkElevatorCall, with the code that listener receives.
   */
  public int callResult = AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR;
  /**
   * Set by the check listener's onRequestSent and read by check 4 when advertising is not
   * supported.
   */
  public boolean elevatorCallPassed = false;
  /**
   * Set by the check listener's onResultReceived; check 4 passes only when this and
   * elevatorCallPassed are both true.
   */
  public boolean elevatorCallConfirmed = false;

  // 자가 진단을 위한 모든 처리를 한다.
  public final void runCheckSequence() {
    // Puts the screen into its running state, the reverse of what resetCheckButtons does.
    mProgressBar.setVisibility(View.VISIBLE);
    mTextViewCheckStart.setVisibility(View.GONE);
    mTextViewCheckStop.setVisibility(View.VISIBLE);

    // INVISIBLE keeps each icon's space in the layout while clearing results from an earlier run.
    mImageViewPermission.setVisibility(View.INVISIBLE);
    mImageViewBluetooth.setVisibility(View.INVISIBLE);
    mImageViewLocation.setVisibility(View.INVISIBLE);
    mImageViewPowerSaveMode.setVisibility(View.INVISIBLE);
    mImageViewDeviceAdmin.setVisibility(View.INVISIBLE);
    mImageViewElevatorCallFunctionOn.setVisibility(View.INVISIBLE);
    mImageViewElevatorCallCheck1.setVisibility(View.INVISIBLE);
    mImageViewElevatorCallCheck2.setVisibility(View.INVISIBLE);
    mImageViewElevatorCallCheck3.setVisibility(View.INVISIBLE);
    mImageViewElevatorCallCheck4.setVisibility(View.INVISIBLE);

    // Solution panels and the later elevator rows use GONE so they take no space, and each passing
    // check below reveals only the next row.
    mLinearLayoutPermissionSolution.setVisibility(View.GONE);
    mLinearLayoutBluetoothSolution.setVisibility(View.GONE);
    mLinearLayoutLocationSolution.setVisibility(View.GONE);
    mLinearLayoutPowerSaveModeSolution.setVisibility(View.GONE);
    mLinearLayoutDeviceAdminSolution.setVisibility(View.GONE);
    mLinearLayoutElevatorCallFunctionOnSolution.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck1.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck1Solution.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck2.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck2Solution.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck3.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck3Solution1.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck3Solution2.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck4.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck4Solution1.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck4Solution2.setVisibility(View.GONE);
    mLinearLayoutElevatorCallCheck4Solution3.setVisibility(View.GONE);

    // Permission 상태 확인
    if(!DeviceCheckUtil.hasPermissions(this, permissions)) {
      mImageViewPermission.setImageResource(R.drawable.no_icon);
      mImageViewPermission.setVisibility(View.VISIBLE);
      mLinearLayoutPermissionSolution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
      mImageViewPermission.setImageResource(R.drawable.ok_icon);
      mImageViewPermission.setVisibility(View.VISIBLE);
    }

    // Bluetooth 상태 확인
    if(!app.isBluetoothEnabled()) {
      mImageViewBluetooth.setImageResource(R.drawable.no_icon);
      mImageViewBluetooth.setVisibility(View.VISIBLE);
      mLinearLayoutBluetoothSolution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
      mImageViewBluetooth.setImageResource(R.drawable.ok_icon);
      mImageViewBluetooth.setVisibility(View.VISIBLE);
    }

    // LBS 상태 확인
    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      mImageViewLocation.setImageResource(R.drawable.no_icon);
      mImageViewLocation.setVisibility(View.VISIBLE);
      mLinearLayoutLocationSolution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
      mImageViewLocation.setImageResource(R.drawable.ok_icon);
      mImageViewLocation.setVisibility(View.VISIBLE);
    }

    // Power Save Mode 상태 확인
    if(DeviceCheckUtil.isPowerSaveMode(this)) {
      mImageViewPowerSaveMode.setImageResource(R.drawable.no_icon);
      mImageViewPowerSaveMode.setVisibility(View.VISIBLE);
      mLinearLayoutPowerSaveModeSolution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
      mImageViewPowerSaveMode.setImageResource(R.drawable.ok_icon);
      mImageViewPowerSaveMode.setVisibility(View.VISIBLE);
    }

    // DeviceAdmin 상태 확인
    if(!DeviceCheckUtil.isDeviceAdminActive(this)) {
      mImageViewDeviceAdmin.setImageResource(R.drawable.no_icon);
      mImageViewDeviceAdmin.setVisibility(View.VISIBLE);
      mLinearLayoutDeviceAdminSolution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
        mImageViewDeviceAdmin.setImageResource(R.drawable.ok_icon);
        mImageViewDeviceAdmin.setVisibility(View.VISIBLE);
    }

    // 등록 작업에 필요한 기능이 켜져 있는지 확인한다.
    if(!themeManager.preferences.getBoolean("functionOnOff", true)) {
      mImageViewElevatorCallFunctionOn.setImageResource(R.drawable.no_icon);
      mImageViewElevatorCallFunctionOn.setVisibility(View.VISIBLE);
      mLinearLayoutElevatorCallFunctionOnSolution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
      mImageViewElevatorCallFunctionOn.setImageResource(R.drawable.ok_icon);
      mImageViewElevatorCallFunctionOn.setVisibility(View.VISIBLE);
      mLinearLayoutElevatorCallCheck1.setVisibility(View.VISIBLE);
    }

    // EL 등록명령데이터 유무 추출 확인
    if(!app.hasRegistrationData()) {
      mImageViewElevatorCallCheck1.setImageResource(R.drawable.no_icon);
      mImageViewElevatorCallCheck1.setVisibility(View.VISIBLE);
      mLinearLayoutElevatorCallCheck1Solution.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;

    } else {
      mImageViewElevatorCallCheck1.setImageResource(R.drawable.ok_icon);
      mImageViewElevatorCallCheck1.setVisibility(View.VISIBLE);
      mLinearLayoutElevatorCallCheck2.setVisibility(View.VISIBLE);
    }

    // 최초 상태를 실패로 설정
    callbackReceived = false;

    // The 3000 ms window starts here, before the callbacks are installed, so the setup below
    // counts toward it.
    long startTime = System.currentTimeMillis();
    long timeout = 1000 * 3;

    // Without advertising, check 4 judges the GATT call that check 2 waits for, so its listener
    // is installed, with both flags cleared, before that call goes out.
    elevatorCallPassed = false;
    elevatorCallConfirmed = false;

    app.checkListener = new RegistrationPresenter.CheckListener() {
      @Override
      public void onRequestSent() {
        elevatorCallPassed = true;
      }

      @Override
      public void onResultReceived() {
        elevatorCallConfirmed = true;
      }
    };

    // Assigning a new callback on each run replaces whatever callback an earlier run left on app.
    app.responseCallback = () -> {
        // 콜백 호출됨. 실패해제
        callbackReceived = true;
    };

    // The wait runs off the UI thread. It tests the flag and then sleeps 100 ms, so it ends within
    // about 100 ms of the callback, or after about 30 rounds once 3000 ms have passed.
    new Thread(() -> {
      while(System.currentTimeMillis() - startTime < timeout) {
        // 콜백이 호출되면 더 이상의 체크를 하지 않는다.
        if(callbackReceived) {
          break;
        }

        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          // An interrupt is only printed; the loop keeps going until the flag or the deadline ends
          // it.
          e.printStackTrace();
        }
      }

        // View changes must happen on the UI thread, so the outcome is posted there, and the
        // return in the else branch only leaves this lambda.
        runOnUiThread(() -> {
        if (callbackReceived) {
            mImageViewElevatorCallCheck2.setImageResource(R.drawable.ok_icon);
            mImageViewElevatorCallCheck2.setVisibility(View.VISIBLE);

            // Checks 3 and 4 continue from here on the UI thread.
            checkElevatorCall();

        } else {
            mImageViewElevatorCallCheck2.setImageResource(R.drawable.no_icon);
            mImageViewElevatorCallCheck2.setVisibility(View.VISIBLE);
            mLinearLayoutElevatorCallCheck2Solution.setVisibility(View.VISIBLE);

            resetCheckButtons();
            return;
        }
      });
    }).start();
  }
  // APP에서 바로 엘레베이터 호출 시도
  public final void checkElevatorCall() {
    // Row 3 is revealed before its result so that either solution panel appears under a visible
    // row.
    mLinearLayoutElevatorCallCheck3.setVisibility(View.VISIBLE);
    
    // 등록되어 있는 엘레베이터가 있는지 확인한다.
    if(app.elevators.size() >= 1) {
      boolean hasValidElevator = false;

      // The current elevator matches when its id begins with a stored id, so a stored E10 matches
      // a current E10-2, but a stored E10-2 does not match a current E10.
      Elevator curElevator = app.getCurrentElevator();
      for(Elevator v : app.elevators){
        if(curElevator.id.startsWith(v.id)) {
          hasValidElevator = true;
          break;
        }
      }

      if(hasValidElevator) {
        mImageViewElevatorCallCheck3.setImageResource(R.drawable.ok_icon);
        mImageViewElevatorCallCheck3.setVisibility(View.VISIBLE);
        mLinearLayoutElevatorCallCheck4.setVisibility(View.VISIBLE);

      } else {
        mImageViewElevatorCallCheck3.setImageResource(R.drawable.no_icon);
        mImageViewElevatorCallCheck3.setVisibility(View.VISIBLE);
        mLinearLayoutElevatorCallCheck3Solution2.setVisibility(View.VISIBLE);

        resetCheckButtons();
        return;
      }

    } else {
      mImageViewElevatorCallCheck3.setImageResource(R.drawable.no_icon);
      mImageViewElevatorCallCheck3.setVisibility(View.VISIBLE);
      mLinearLayoutElevatorCallCheck3Solution1.setVisibility(View.VISIBLE);

      resetCheckButtons();
      return;
    }

    // Calling을 지원하는 디바이스라면 한단계 추가하여 진행한다.
    if(app.isCallSupported()) {
      app.advertiseFailListener = (int result) -> {
        // 콜백 함수가 호출됨. 들어온 결과 값을 저장하고 실패로 표시한다.
        callResult = result;

        mImageViewElevatorCallCheck4.setImageResource(R.drawable.no_icon);
        mImageViewElevatorCallCheck4.setVisibility(View.VISIBLE);
        mLinearLayoutElevatorCallCheck4Solution1.setVisibility(View.VISIBLE);

        resetCheckButtons();
      };

      mImageViewElevatorCallCheck4.setImageResource(R.drawable.ok_icon);
      mImageViewElevatorCallCheck4.setVisibility(View.VISIBLE);

      // Buttons are restored here right away, without waiting for any advertise outcome.
      resetCheckButtons();

    } else {
      // Without advertising support, this path waits up to 5000 ms for the two flags that the
      // check listener from runCheckSequence sets.
      long startTime = System.currentTimeMillis();
      long timeout = 1000 * 5;

      new Thread(() -> {
        // This loop sleeps before it tests, so it waits at least 100 ms even if both flags are
        // already set, and it leaves early only when both are true.
        while(System.currentTimeMillis() - startTime < timeout) {
          try {
            Thread.sleep(100);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

          if(elevatorCallPassed && elevatorCallConfirmed) {
            break;
          }
        }

          runOnUiThread(() -> {
          // The order of tests matters. A missing send is reported first even if a result arrived,
          // so solution 2 wins over the ok icon. A send with a result is ok, and a send without a
          // result within 5000 ms gives solution 3.
          if (!elevatorCallPassed) {
              // 엘레베이터를 호출할 수 없는 케이스?
              mImageViewElevatorCallCheck4.setImageResource(R.drawable.no_icon);
              mImageViewElevatorCallCheck4.setVisibility(View.VISIBLE);
              mLinearLayoutElevatorCallCheck4Solution2.setVisibility(View.VISIBLE);

          } else if(elevatorCallConfirmed) {
              // 호출이 지원되어 등록이 완료되었다.
              mImageViewElevatorCallCheck4.setImageResource(R.drawable.ok_icon);
              mImageViewElevatorCallCheck4.setVisibility(View.VISIBLE);

          } else {
              // 호출은 되었지만 확인에 실패했다.
              mImageViewElevatorCallCheck4.setImageResource(R.drawable.no_icon);
              mImageViewElevatorCallCheck4.setVisibility(View.VISIBLE);
              mLinearLayoutElevatorCallCheck4Solution3.setVisibility(View.VISIBLE);
          }

          resetCheckButtons();
        });
      }).start();
    }
  }

    /**
     * [初始化操作]
     */
  @Override
    public void initViews(Bundle bundle) {
      // runCheckSequence reads this copy, so initViews has to run before any check starts.
      permissions = app.permissions;
  }

  /**
   * Static entry point that only delegates to the given activity's runCheckSequence.
   */
  public static void startCheckSequence(CheckAppActivity activity) {
    activity.runCheckSequence();
  }

  // 다시 시작.
  public void restartCheck() {
    // Hiding the progress bar is undone at once, because runCheckSequence shows it again as its
    // first step.
    mProgressBar.setVisibility(View.GONE);
    runCheckSequence();
  }

  // 다시 시작.
  public void retryCheck() {
    // Takes the same steps as restartCheck.
    mProgressBar.setVisibility(View.GONE);
    runCheckSequence();
  }

  public final void resetCheckButtons() {
    // Returns to the idle state, and every way a run ends, including the advertise fail listener,
    // comes through here.
    mProgressBar.setVisibility(View.GONE);
    mTextViewCheckStart.setVisibility(View.VISIBLE);
    mTextViewCheckStop.setVisibility(View.GONE);
  }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_app;
    }

  // ACTION NOTE.
  // 비 허용 상태인 경우 인식하지 않기 때문에, 상태 변경 액션 후 복귀하면 자가진단을 다시 호출해주자.
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Codes 0, 1, 4 and 5 rely on resultCode, while codes 2 and 3 ask the device for the current
    // power save and device admin state; any other code returns without a rerun.
    if (requestCode == 0) {
      // Bluetooth 설정인 경우
      if (resultCode != RESULT_OK)
        return;

      // The rerun at the end hides every icon and checks again, so the icon the user finally sees
      // comes from that run.
      mImageViewBluetooth.setImageResource(R.drawable.ok_icon);
      mImageViewBluetooth.setVisibility(View.VISIBLE);

    } else if (requestCode == 1) {
      // 위치 설정인 경우
      if (resultCode != RESULT_OK)
        return;

      mImageViewLocation.setImageResource(R.drawable.ok_icon);
      mImageViewLocation.setVisibility(View.VISIBLE);

    } else if (requestCode == 2) {
      // 전력세이브모드
      if (DeviceCheckUtil.isPowerSaveMode(this))
        return;

      mImageViewPowerSaveMode.setImageResource(R.drawable.ok_icon);
      mImageViewPowerSaveMode.setVisibility(View.VISIBLE);

    } else if (requestCode == 3) {
      // 기기관리자
      if (!DeviceCheckUtil.isDeviceAdminActive(this))
        return;

      mImageViewDeviceAdmin.setImageResource(R.drawable.ok_icon);
      mImageViewDeviceAdmin.setVisibility(View.VISIBLE);

    } else if (requestCode == 4) {
      // power on 상태
      if (resultCode != RESULT_OK)
        return;
    } else if (requestCode == 5) {
      // EL 등록 명령 데이터 주입을 수행하였음
      if (resultCode != RESULT_OK)
        return;
    } else {
      return;
    }

    // The rerun starts from the first check, so every later step is judged with the changed
    // setting.
    runCheckSequence();
  }
}
