/*
 * Carries the adapter and a row index. A click starts the delete popup for a result with request
 * code 2, passing the index in the extra named idx.
 */
package app.elevator;

import android.content.Intent;
import android.view.View;

import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorListActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorDeletePopupActivity;

/**
 * 엘리베이터 삭제 버튼 클릭 리스너
 * ElevatorDeletePopupActivity를 열고 삭제할 인덱스를 전달함
 */
public class ElevatorDeleteClickListener implements View.OnClickListener {
    public final ElevatorListActivity.ElevatorAdapter adapter;
    public final int index;

    public ElevatorDeleteClickListener(ElevatorListActivity.ElevatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.listActivity, ElevatorDeletePopupActivity.class);
        // The extra is the index minus one. For example, index 3 sends idx 2, so the stored index
        // is one higher than the value passed.
        intent.putExtra("idx", index - 1);
        adapter.listActivity.startActivityForResult(intent, 2);
    }
}
