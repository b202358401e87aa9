/*
 * Shows a waiting popup while the shared application object registers an elevator. initViews
 * installs two callbacks on the app. showProgress swaps the cancel row for the progress bar.
 * popupListener closes the popup with a toast if the elevator already exists, or with RESULT_OK
 * once it is registered. Leaving the foreground clears app.registering.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.base.BasePopupActivity;

import butterknife.BindView;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorRegistrationPopupActivity extends BasePopupActivity {

  @BindView(R.id.linearLayoutProgressBar)
  public LinearLayout mLinearLayoutProgressBar;
  @BindView(R.id.linearLayoutCancel)
  public LinearLayout mLinearLayoutCancel;

  @Override
  public int getLayoutId() {
    return R.layout.activity_elevator_registration_popup;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Any pause, including the popup finishing, stops registration through this shared flag.
    app.registering = false;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Sets the flag only when isRegistering already reports true.
    if (app.isRegistering()) {
      app.registering = true;
    }

    app.showProgress = () -> {
      mLinearLayoutProgressBar.setVisibility(View.VISIBLE);
      mLinearLayoutCancel.setVisibility(View.GONE);
    };

    app.popupListener = new AppApplication.ElevatorPopupListener() {

      @Override
      public void onExists() {
        Toast.makeText(getApplicationContext(), getString(R.string.elevator_registration_text_exist_elevator), Toast.LENGTH_SHORT).show();
        finish();
      }

      @Override
      public void onRegistered() {
        setResult(Activity.RESULT_OK);
        finish();
      }
    };

  }

  // Ignore touches outside the popup window
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    Rect outRect = new Rect();
    getWindow().getDecorView().getHitRect(outRect);

    // Returning false drops the whole gesture, so the popup neither reacts to outside taps nor
    // closes on them.
    if (!outRect.contains((int) ev.getX(), (int) ev.getY())) {
      return false;
    }

    return super.dispatchTouchEvent(ev);
  }

}
