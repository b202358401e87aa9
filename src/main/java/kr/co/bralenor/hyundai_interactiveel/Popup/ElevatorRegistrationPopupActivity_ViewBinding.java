/*
 * Binds the registration popup's progress and cancel layouts into the activity and wires the
 * cancel text. Cancel clears the app's registering flag and closes the popup. unbind nulls both
 * layout fields, detaches the listener and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorRegistrationPopupActivity_ViewBinding implements Unbinder {
  private ElevatorRegistrationPopupActivity target;

  private View viewTextViewCancel;

  public ElevatorRegistrationPopupActivity_ViewBinding(
      final ElevatorRegistrationPopupActivity target, View source) {
    this.target = target;

    View view;
    // These two layouts are the ones that the activity's showProgress callback shows and hides.
    target.mLinearLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.linearLayoutProgressBar, "field 'mLinearLayoutProgressBar'", LinearLayout.class);
    target.mLinearLayoutCancel = Utils.findRequiredViewAsType(source, R.id.linearLayoutCancel, "field 'mLinearLayoutCancel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onClickCancel'");
    viewTextViewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Clears the flag at once; onPause clears it again as the popup goes away.
        target.app.registering = false;
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ElevatorRegistrationPopupActivity target = this.target;
    // A null target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutProgressBar = null;
    target.mLinearLayoutCancel = null;

    viewTextViewCancel.setOnClickListener(null);
    viewTextViewCancel = null;
  }
}
