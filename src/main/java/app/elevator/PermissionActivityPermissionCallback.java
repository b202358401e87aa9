/*
 * The activity is captured at construction and passed as the argument of the static call in a().
 * b() receives a list of permissions and ignores it, so only a() moves the flow forward.
 */
package app.elevator;

import c.e.a.b_2;

import java.util.List;

import kr.co.bralenor.hyundai_interactiveel.Activity.PermissionActivity;

/**
 * PermissionActivity의 권한 요청 콜백
 * a()에서 PermissionActivity.checkRootAndProceed()를 호출함
 */
public class PermissionActivityPermissionCallback implements b_2 {
    public final PermissionActivity activity;

    public PermissionActivityPermissionCallback(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        PermissionActivity.checkRootAndProceed(activity);
    }

    @Override
    public void b(List<String> permissions) {
    }
}
