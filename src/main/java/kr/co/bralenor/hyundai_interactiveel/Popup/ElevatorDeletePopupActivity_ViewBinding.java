/*
 * Binds the elevator delete popup's OK and cancel texts. OK returns RESULT_OK with the elevator's
 * position in the extra "idx", so the caller knows which entry is meant. Cancel finishes without
 * setting a result, which the caller receives as RESULT_CANCELED. unbind detaches both listeners
 * and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorDeletePopupActivity_ViewBinding implements Unbinder {
  private ElevatorDeletePopupActivity target;

  private View viewTextViewOk;

  private View viewTextViewCancel;

  public ElevatorDeletePopupActivity_ViewBinding(final ElevatorDeletePopupActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewOK, "method 'onClickOK'");
    viewTextViewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        Intent intent = new Intent();
        // elevatorIndex is read from the activity at click time, so it holds whatever value the
        // activity has set by then.
        intent.putExtra("idx", target.elevatorIndex);
        target.setResult(Activity.RESULT_OK, intent);
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onClickCancel'");
    viewTextViewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // No result is set, so Android reports RESULT_CANCELED with no data.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorDeletePopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewOk.setOnClickListener(null);
    viewTextViewOk = null;
    viewTextViewCancel.setOnClickListener(null);
    viewTextViewCancel = null;
  }
}
