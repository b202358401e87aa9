/*
 * Binds the OK view of the unregistered-elevator popup so that a debounced click closes the popup
 * activity.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class UnregisteredElevatorPopupActivity_ViewBinding implements Unbinder {
    public UnregisteredElevatorPopupActivity_ViewBinding(UnregisteredElevatorPopupActivity target, View view) {
        // The view is required: if textViewOK is missing from the layout, the lookup throws
        // instead of returning null.
        View view2 = Utils.findRequiredView(view, R.id.textViewOK, "method 'onClickOK'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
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
