package kr.co.bralenor.hyundai_interactiveel.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;

/**
 * 매니저 앱 실행 및 종료 이벤트에 따라 매니저가 구동 및 종료될 수 있도록 구현된 Receiver 클래스
 *
 * @see kr.co.bralenor.hyundai_interactiveel.Application.AppApplication
 */
public class RunManagerAppBroadcastReceiver extends BroadcastReceiver {
    /**
     * The action must be non-null, because equals is called on it. Actions other than run and stop
     * are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 매니저 앱 실행 이벤트 수신시
        if (intent.getAction().equals("kr.co.bralenor.hyundai_interactiveel.action.run.manager.app")) {
            ((AppApplication) context.getApplicationContext()).managerRunning = true;
            ((AppApplication) context.getApplicationContext()).startCallService();
        } else if (intent.getAction().equals("kr.co.bralenor.hyundai_interactiveel.action.stop.manager.app")) {
            ((AppApplication) context.getApplicationContext()).stopCallService();
        }
    }
}
