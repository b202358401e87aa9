/*
 * Carries the adapter, the row's Elevator and its index. A click starts the edit popup for a
 * result with request code 1, passing idx and the elevator object as extras.
 */
package app.elevator;

import android.content.Intent;
import android.view.View;

import app.model.Elevator;

import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorListActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorEditPopupActivity;

/**
 * 엘리베이터 수정 버튼 클릭 리스너
 * ElevatorEditPopupActivity를 열고 엘리베이터 정보를 전달함
 */
public class ElevatorEditClickListener implements View.OnClickListener {
    public final ElevatorListActivity.ElevatorAdapter adapter;
    public final Elevator elevator;
    public final int index;

    public ElevatorEditClickListener(
            ElevatorListActivity.ElevatorAdapter adapter,
            Elevator elevator, int index
    ) {
        this.adapter = adapter;
        this.elevator = elevator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // A null elevator makes the click do nothing.
        if (elevator == null) return;
        Intent intent = new Intent(adapter.listActivity, ElevatorEditPopupActivity.class);
        // idx is the index minus one, matching the delete listener. Passing an Elevator to
        // putExtra requires it to be Parcelable or Serializable.
        intent.putExtra("idx", index - 1);
        intent.putExtra("elevator", elevator);
        adapter.listActivity.startActivityForResult(intent, 1);
    }
}
