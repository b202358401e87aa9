/*
 * Exercises the app's ongoing notification (id 18) and its call-success notification (id 20) under
 * Robolectric by inflating the posted RemoteViews, clicking their views and reading the resulting
 * state back. setUp stores two elevators both in the repository and in the AppApplication fields,
 * and uses one Elevator object as the current and the saved one, so tests can change it directly.
 * draw saves an elevator and rebuilds the notification. shown, icon and targetFloor inflate a
 * fresh copy of the notification for each read. tap clicks a view and then drains the main looper,
 * so the handlers finish before assertions read the saved elevator through ThemeManager.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.manager.ThemeManager;
import app.model.Elevator;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    /**
     * The same object sits in app.elevators and app.currentElevator, so a field changed here is
     * what the app reads on its next refresh.
     */
    private Elevator current;

    /** Two registered elevators; the scan matched the second, which is also the saved one. */
    @Before
    public void setUp() {
        ArrayList<String> floors = new ArrayList<>(Arrays.asList("B1", "1F", "2F", "3F"));
        current = new Elevator("Home", "3F", "1F", 0, true, "id-1", floors, false, -85, -5, true, "");
        ArrayList<Elevator> list = new ArrayList<>(Arrays.asList(
                new Elevator("Office", "2F", "1F", 1, false, "id-0", floors, false, -85, -5, true, ""), current));
        app.elevatorRepository.saveElevators(list);
        app.elevatorRepository.saveSavedElevator(current);
        app.elevators = list;
        app.currentElevator = current;
        // Index 1 is current's position in the list, and it is also the entry that listed() reads
        // back.
        app.elevatorIndex = 1;
    }

    private void draw(Elevator saved) {
        app.elevatorRepository.saveSavedElevator(saved);
        // The refresh runs after the save, so the rebuilt notification reflects the elevator just
        // stored; the useCallDirection case depends on this.
        app.refreshNotification();
    }

    private View shown() {
        // Each call inflates the RemoteViews of notification 18 into a new FrameLayout, so a view
        // from an earlier call never shows a later refresh.
        return shadowOf(nm).getNotification(18).contentView.apply(app, new FrameLayout(app));
    }

    private void tap(int id) {
        shown().findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so the saved elevator and the
        // next shown() both reflect the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Elevator saved() {
        return ThemeManager.getInstance(app).getSavedElevator();
    }

    private Elevator listed() {
        return ThemeManager.getInstance(app).getElevators().get(1);
    }

    private int icon() {
        ImageView v = shown().findViewById(R.id.imageViewCallDirection);
        // getCreatedFromResId gives the drawable resource the image was built from, which callers
        // compare with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private String targetFloor() {
        TextView v = shown().findViewById(R.id.textViewTargetFloor);
        // Returns null while the view is hidden, so null means touch-target mode is off rather
        // than an empty floor.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    @Test
    public void directionTapTogglesTheSavedDirectionUnlessCallDirectionIsOff() {
        // The direction starts at 0 with the up icon; each tap flips it between 0 and 1, and the
        // icon follows.
        draw(current);
        assertEquals(R.drawable.up_icon, icon());
        tap(R.id.imageViewCallDirection);
        assertEquals(1, saved().direction);
        assertEquals(R.drawable.down_icon, icon());
        tap(R.id.imageViewCallDirection);
        assertEquals(0, saved().direction);
        assertEquals(R.drawable.up_icon, icon());

        // With useCallDirection off, the tap leaves direction at 0 and the disabled up icon is
        // drawn.
        current.useCallDirection = false;
        draw(current);
        tap(R.id.imageViewCallDirection);
        assertEquals(0, saved().direction);
        assertEquals(R.drawable.un_up_icon, icon());
    }

    @Test
    public void recallTapZeroesTheCallTimeAndClosesTheRecallWindow() {
        // A call time of now keeps the recall window open. Unlike the other tests, this one posts
        // the notification directly instead of going through refreshNotification.
        current.callTime = System.currentTimeMillis();
        app.recallEnabled = true;
        nm.notify(18, app.buildCurrentNotification());
        assertEquals(View.VISIBLE, shown().findViewById(R.id.linearLayoutRecallBackground).getVisibility());
        tap(R.id.linearLayoutRecallBackground);
        // callTime is read from current, the same object the app holds, so the tap cleared it in
        // place.
        assertEquals(0, current.callTime);
        assertFalse(app.recallEnabled);
    }

    /** refreshRunning stands for the waiting thread, so the test runs waitAndRefresh itself. */
    @Test
    public void touchTargetLocksUntilWaitAndRefreshOrDisable() {
        draw(current);
        assertNull(targetFloor());
        // Faking a refresh that is already waiting keeps everything on the test thread, and the
        // tap then records refreshPending.
        app.refreshRunning = true;
        tap(R.id.linearLayoutTouchEnableTargetFloor);
        // touchTarget is set on both the saved copy and list entry 1. The shown target floor is
        // the saved elevator's starting floor, 3F.
        assertTrue(saved().touchTarget && listed().touchTarget && app.refreshPending);
        assertEquals("3F", targetFloor());

        // Disabling clears the touch target on both copies and both refresh flags together.
        tap(R.id.linearLayoutDisableTargetFloor);
        assertFalse(saved().touchTarget || listed().touchTarget || app.refreshPending || app.refreshRunning);
        assertNull(targetFloor());

        app.refreshRunning = true;
        tap(R.id.linearLayoutTouchEnableTargetFloor);
        assertEquals("3F", targetFloor());
        // With lastCallTime a minute old, the direct waitAndRefresh call is expected to end
        // touch-target mode and clear both refresh flags.
        app.lastCallTime = System.currentTimeMillis() - 60000;
        app.waitAndRefresh();
        assertFalse(saved().touchTarget || app.refreshPending || app.refreshRunning);
        assertNull(targetFloor());
    }

    @Test
    public void targetFloorStepsStopAtTheTopAndBottomFloors() {
        current.touchTarget = true;
        draw(current);
        // Stepping starts from the top floor, 3F, while targetFloor is still empty, so stepping up
        // only shows the top-floor toast and stores nothing.
        tap(R.id.linearLayoutTargetFloorUp);
        assertEquals(app.getString(R.string.notification_text_noti_top_floor), ShadowToast.getTextOfLatestToast());
        assertEquals("", saved().targetFloor);

        tap(R.id.linearLayoutTargetFloorDown);
        // The first step down stores 2F in both the saved elevator and list entry 1.
        assertEquals("2F", saved().targetFloor);
        assertEquals("2F", listed().targetFloor);
        assertEquals("2F", targetFloor());
        // Two more steps go to 1F and then to B1, the lowest of B1, 1F, 2F and 3F.
        tap(R.id.linearLayoutTargetFloorDown);
        tap(R.id.linearLayoutTargetFloorDown);
        assertEquals("B1", targetFloor());
        // A step below B1 is refused with the bottom-floor toast, and B1 is kept.
        tap(R.id.linearLayoutTargetFloorDown);
        assertEquals(app.getString(R.string.notification_text_noti_bottom_floor), ShadowToast.getTextOfLatestToast());
        assertEquals("B1", saved().targetFloor);
        tap(R.id.linearLayoutTargetFloorUp);
        assertEquals("1F", targetFloor());
    }

    @Test
    public void callSuccessIsPostedAndVibratesOnlyAsTheSettingsAllow() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // commit writes synchronously, so the setting is in place before
        // showCallSuccessNotification reads it.
        app.elevatorRepository.preferences.edit().putBoolean("elevatorCallNotificationOnOff", false).commit();
        app.showCallSuccessNotification(current, 1, 0);
        // With call notifications off, nothing is posted as id 20 and no vibration starts.
        assertNull(shadowOf(nm).getNotification(20));
        assertFalse(shadowOf(vibrator).isVibrating());

        app.elevatorRepository.preferences.edit().putBoolean("elevatorCallNotificationOnOff", true)
                .putBoolean("elevatorCallNotificationVibrateOnOff", false).commit();
        app.showCallSuccessNotification(current, 1, 0);
        assertNotNull(shadowOf(nm).getNotification(20));
        assertFalse(shadowOf(vibrator).isVibrating());

        // The vibrator runs only once both settings are on.
        app.elevatorRepository.preferences.edit().putBoolean("elevatorCallNotificationVibrateOnOff", true).commit();
        app.showCallSuccessNotification(current, 1, 0);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Puts countdownSeconds back to 1, the same value the other test class restores after each
        // test.
        app.countdownSeconds = 1;
    }

    @Test
    public void defaultNotificationShowsTheFavoriteOrPlaceholdersOnItsChannel() {
        // Both channels exist without this test creating them.
        assertNotNull(nm.getNotificationChannel("elevator_call"));
        assertNotNull(nm.getNotificationChannel("elevator_call_success"));
        app.updateDefaultNotification();
        assertEquals("elevator_call", shadowOf(nm).getNotification(18).getChannelId());
        assertEquals("3F", ((TextView) shown().findViewById(R.id.textViewResidenceFloor)).getText().toString());

        // Once current is no longer a favorite and the list is saved, both floor fields fall back
        // to "-".
        current.favorite = false;
        app.elevatorRepository.saveElevators(app.elevators);
        app.updateDefaultNotification();
        assertEquals("-", ((TextView) shown().findViewById(R.id.textViewResidenceFloor)).getText().toString());
        assertEquals("-", ((TextView) shown().findViewById(R.id.textViewAccessFloor)).getText().toString());
    }

    @Test
    public void runAndStopBroadcastsStartAndStopTheCallService() {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Bluetooth is reported as on first, so that the run broadcast can start a scan.
        shadowOf(adapter).setEnabled(true);
        String prefix = "kr.co.bralenor.hyundai_interactiveel.action.";
        // setPackage limits delivery of the broadcast to this app.
        app.sendBroadcast(new Intent(prefix + "run.manager.app").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.managerRunning);
        // Exactly one scan callback is registered while the manager runs; the stop broadcast
        // removes it again.
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        app.sendBroadcast(new Intent(prefix + "stop.manager.app").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.managerRunning);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
