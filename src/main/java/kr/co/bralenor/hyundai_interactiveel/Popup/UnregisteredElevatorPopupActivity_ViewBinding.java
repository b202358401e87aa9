package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.view.View;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * Wires the single OK view of this popup.
 */
public class UnregisteredElevatorPopupActivity_ViewBinding implements Unbinder {
    public UnregisteredElevatorPopupActivity_ViewBinding(UnregisteredElevatorPopupActivity target, View view) {
        View view2 = c_2.b(view, R.id.textViewOK, "method 'onClickOK'");
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                // OK only closes the popup and starts no other screen.
                target.finish();
            }
        });
    }
}
