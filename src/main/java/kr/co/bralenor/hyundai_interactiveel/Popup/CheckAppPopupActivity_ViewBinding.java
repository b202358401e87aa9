/*
 * Binds only the cancel text of the check-app popup, whose click finishes the activity. unbind
 * removes that listener, drops the reference and throws if called twice.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class CheckAppPopupActivity_ViewBinding implements Unbinder {
  private CheckAppPopupActivity target;

  private View viewTextViewCancel;

  public CheckAppPopupActivity_ViewBinding(final CheckAppPopupActivity target, View source) {
    this.target = target;

    View view;
    // Only a click method is attached here, so no field of the activity is assigned.
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onClickCancel'");
    viewTextViewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    CheckAppPopupActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewCancel.setOnClickListener(null);
    viewTextViewCancel = null;
  }
}
