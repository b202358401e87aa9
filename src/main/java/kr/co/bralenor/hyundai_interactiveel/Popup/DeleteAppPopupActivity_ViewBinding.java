/*
 * Binds the delete-app popup's OK and cancel texts. OK first removes this app's device admin
 * component and then opens the system uninstall screen for the app's own package. Cancel just
 * closes the popup. unbind detaches both listeners and may run only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;
import kr.co.bralenor.hyundai_interactiveel.Receiver.AppDeviceAdminReceiver;

public class DeleteAppPopupActivity_ViewBinding implements Unbinder {
  private DeleteAppPopupActivity target;

  private View viewTextViewOk;

  private View viewTextViewCancel;

  public DeleteAppPopupActivity_ViewBinding(final DeleteAppPopupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewOK, "method 'onClickOK'");
    viewTextViewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Drop device admin rights first, otherwise the app cannot be uninstalled
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) target.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName adminComponent = new ComponentName(target, AppDeviceAdminReceiver.class);
        // getSystemService can return null when the service is unavailable; in that case the
        // uninstall screen is still opened.
        if (devicePolicyManager != null) {
          devicePolicyManager.removeActiveAdmin(adminComponent);
        }
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The "package:" URI names the package that ACTION_DELETE asks the system to uninstall;
        // the user still confirms in the system dialog.
        intent.setData(Uri.parse("package:" + target.getPackageName()));
        // The popup is not finished here, so it stays open under the uninstall screen if the user
        // backs out.
        target.startActivity(intent);
      }
    });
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
    DeleteAppPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTextViewOk.setOnClickListener(null);
    viewTextViewOk = null;
    viewTextViewCancel.setOnClickListener(null);
    viewTextViewCancel = null;
  }
}
