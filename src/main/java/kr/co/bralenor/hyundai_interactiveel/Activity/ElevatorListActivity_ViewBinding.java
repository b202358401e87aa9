/*
 * Binds the elevator list's RecyclerView and makes both the back view and the OK button close the
 * activity.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.R;

public class ElevatorListActivity_ViewBinding implements Unbinder {
    public ElevatorListActivity_ViewBinding(final ElevatorListActivity target, View view) {
        target.mRecyclerViewElevatorList = Utils.findRequiredViewAsType(view, R.id.recyclerViewElevatorList, "field 'mRecyclerViewElevatorList'", RecyclerView.class);
        Utils.findRequiredView(view, R.id.linearLayoutBack, "method 'onClickBack'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.finish();
                    }
                });
        // OK saves nothing itself; each edit and delete is already stored when its result arrives.
        Utils.findRequiredView(view, R.id.textViewOK, "method 'onClickOK'")
                .setOnClickListener(new DebouncingOnClickListener() {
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
