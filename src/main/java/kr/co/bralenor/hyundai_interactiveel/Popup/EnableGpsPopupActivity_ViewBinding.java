package kr.co.bralenor.hyundai_interactiveel.Popup;

import a.j.a.d_2;

import android.content.Intent;
import android.view.View;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Wires the popup's OK and Cancel views to their actions. OK opens the system location settings,
 * and Cancel closes the popup.
 */
public class EnableGpsPopupActivity_ViewBinding implements Unbinder {
    public EnableGpsPopupActivity_ViewBinding(EnableGpsPopupActivity target, View view) {
        View view2 = c_2.b(view, R.id.textViewOK, "method 'onClickOK'");
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                d_2 activity = target;
                if (activity != null) {
                    // Request code 3 is the value the activity receives back when the user returns
                    // from the location settings screen.
                    activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 3);
                    return;
                }
                throw null;
            }
        });
        View view3 = c_2.b(view, R.id.textViewCancel, "method 'onClickCancel'");
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                // Cancel only closes the popup and starts nothing.
                target.finish();
            }
        });
    }
}
