/*
 * Binds the OK text of the check-app solution popup so that a click reports RESULT_OK to the
 * caller and closes the popup. unbind detaches the listener and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.Activity;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class CheckAppSolutionPopupActivity_ViewBinding implements Unbinder {
  private CheckAppSolutionPopupActivity target;

  private View viewTextViewOk;

  public CheckAppSolutionPopupActivity_ViewBinding(final CheckAppSolutionPopupActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewOk, "method 'onClickOk'");
    viewTextViewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The result must be set before finish so that it reaches the activity that started this
        // one for a result; no data intent is attached.
        target.setResult(Activity.RESULT_OK);
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    CheckAppSolutionPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewOk.setOnClickListener(null);
    viewTextViewOk = null;
  }
}
