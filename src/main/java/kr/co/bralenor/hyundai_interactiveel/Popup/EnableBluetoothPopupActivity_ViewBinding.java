/*
 * Binds the enable-Bluetooth popup's OK and cancel texts. OK asks the system to turn Bluetooth on
 * and starts that request for a result with code 2, leaving the popup open for the answer. Cancel
 * closes the popup. unbind detaches both listeners and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class EnableBluetoothPopupActivity_ViewBinding implements Unbinder {
  private EnableBluetoothPopupActivity target;

  private View viewTextViewOk;

  private View viewTextViewCancel;

  public EnableBluetoothPopupActivity_ViewBinding(final EnableBluetoothPopupActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewOK, "method 'onClickOK'");
    viewTextViewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // ACTION_REQUEST_ENABLE shows the system prompt; the user's choice comes back to the
        // target's onActivityResult under request code 2.
        target.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onClickCancel'");
    viewTextViewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Closing without a result lets the caller see RESULT_CANCELED.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    EnableBluetoothPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewOk.setOnClickListener(null);
    viewTextViewOk = null;
    viewTextViewCancel.setOnClickListener(null);
    viewTextViewCancel = null;
  }
}
