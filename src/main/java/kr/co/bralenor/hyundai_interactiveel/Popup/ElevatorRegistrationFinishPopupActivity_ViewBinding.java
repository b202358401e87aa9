/*
 * Binds the OK text of the registration-finished popup; a click returns RESULT_OK with an empty
 * intent and closes the popup. unbind detaches the listener and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorRegistrationFinishPopupActivity_ViewBinding implements Unbinder {
  private ElevatorRegistrationFinishPopupActivity target;

  private View viewTextViewOk;

  public ElevatorRegistrationFinishPopupActivity_ViewBinding(
      final ElevatorRegistrationFinishPopupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewOK, "method 'onClickOK'");
    viewTextViewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // An empty intent is attached rather than none, so the caller's data argument is non-null
        // even though it carries no extras.
        target.setResult(Activity.RESULT_OK, new Intent());
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorRegistrationFinishPopupActivity target = this.target;
    // Fails on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewOk.setOnClickListener(null);
    viewTextViewOk = null;
  }
}
