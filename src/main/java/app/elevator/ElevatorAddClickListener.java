/*
 * Gate for adding an elevator. The click reads the list size through the adapter's owning
 * ElevatorListActivity, so the limit applies to the list as it is at click time, not when the
 * listener was built.
 */
package app.elevator;

import android.view.View;
import android.widget.Toast;

import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorListActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorRegistrationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * 엘리베이터 추가 버튼 클릭 리스너
 * 최대 5개의 엘리베이터만 등록 가능
 * 등록 가능한 경우 ElevatorRegistrationPopupActivity를 열고,
 * 불가능한 경우 에러 메시지 출력
 */
public class ElevatorAddClickListener implements View.OnClickListener {
    public final ElevatorListActivity.ElevatorAdapter adapter;

    public ElevatorAddClickListener(ElevatorListActivity.ElevatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With 4 entries the popup opens; with 5 or more, a short toast is shown and nothing
        // opens. openActivity starts the popup without requesting a result.
        if (adapter.listActivity.elevatorList.size() >= 5) {
            Toast.makeText(
                    adapter.listActivity,
                    adapter.listActivity.getString(
                            R.string.elevator_registration_text_max_registration_error
                    ),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            adapter.listActivity.openActivity(ElevatorRegistrationPopupActivity.class);
        }
    }
}
