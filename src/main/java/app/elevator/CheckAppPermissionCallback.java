/*
 * Holds the activity it was created for and acts only in a(). b() receives a list of permissions
 * and discards it, so that path leaves the activity unchanged.
 */
package app.elevator;

import c.e.a.b_2;

import java.util.List;

import kr.co.bralenor.hyundai_interactiveel.Activity.CheckAppActivity;

/**
 * CheckAppActivity의 권한 요청 콜백
 * a()에서 CheckAppActivity.restartCheck()를 호출함
 */
public class CheckAppPermissionCallback implements b_2 {
    public final CheckAppActivity activity;

    public CheckAppPermissionCallback(CheckAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.restartCheck();
    }

    @Override
    public void b(List<String> permissions) {
    }
}
