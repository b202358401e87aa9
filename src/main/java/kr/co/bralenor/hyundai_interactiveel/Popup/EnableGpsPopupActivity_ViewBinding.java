/*
 * Binds two views of the GPS-enable popup's layout to debounced click handlers for the given
 * activity. The OK view opens the system location source settings screen through
 * startActivityForResult, and the Cancel view closes the activity.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class EnableGpsPopupActivity_ViewBinding implements Unbinder {
    public EnableGpsPopupActivity_ViewBinding(EnableGpsPopupActivity target, View view) {
        // The view is required, so a layout without textViewOK makes the lookup throw; the string
        // names the handler for that error.
        View view2 = Utils.findRequiredView(view, R.id.textViewOK, "method 'onClickOK'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Request code 3 is returned with the settings result to the target activity.
                target.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 3);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.textViewCancel, "method 'onClickCancel'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
