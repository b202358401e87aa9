/*
 * Robolectric tests of the self-diagnosis and settings screens, run against the real application
 * object. Helpers satisfy the device checks, run the main looper, read which icon resource a view
 * shows and assert exactly which solution rows are visible. The diagnosis tests run the checks in
 * order, fix each failure and expect the next check to fail. They stand in for the elevator by
 * running app.responseCallback, calling app.checkListener, or using RegistrationPresenterTest's
 * scan and reply. Each test gets the application in setUp.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.le.AdvertiseCallback;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import app.bluetooth.AdvertiseStartCallback;
import app.model.Elevator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import k.a.a.c_2;

import kr.co.bralenor.hyundai_interactiveel.Activity.CheckAppActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorListActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.ManualActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.PrivacyPolicyActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.SettingActivity;
import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.Popup.ChangeThemePopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.CheckAppSolutionPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.DeleteAppPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableBluetoothPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Receiver.AppDeviceAdminReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckAppSettingsTest {
    private AppApplication app;
    /**
     * Floors B1,1F,2F,3F with residence 3F, access 1F and direction 0 give the command "04020".
     * Threshold -90 with sensitivity 0 puts the call bar at -90, so a scan at -60 calls.
     */
    private final Elevator home = new Elevator("Home", "3F", "1F", 0, true, "0000aaaa-0000-0000-0000-000000000001",
            new ArrayList<>(Arrays.asList("B1", "1F", "2F", "3F")), false, -90, 0, true, "");

    @Before
    public void setUp() {
        app = (AppApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Grants every permission and turns on Bluetooth, GPS and the device admin; power save is left
     * as it is.
     */
    private void meetDeviceChecks() {
        shadowOf(app).grantPermissions(app.permissions);
        shadowOf(app.getAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(GPS_PROVIDER, true);
        shadowOf(app.getSystemService(DevicePolicyManager.class))
                .setActiveAdmin(new ComponentName(app, AppDeviceAdminReceiver.class));
    }

    /**
     * Polls up to 80 times, 100 ms apart (about 8 s), running due main-looper tasks after each
     * real sleep. This gives work on other threads time to post back. The final assert fails if
     * the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idleFor(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * With 0, only tasks already due run; a longer duration also advances the paused looper clock.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(0);
    }

    private static int icon(ImageView v) {
        // A hidden view gives 0, so it never matches ok_icon or no_icon.
        return v.getVisibility() == VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
    }

    /**
     * Each row must be visible exactly when it is listed, and the screen must be idle: start
     * shown, stop and progress hidden. With no rows given, every solution row must be hidden.
     */
    private static void assertSolutions(CheckAppActivity a, View... shown) {
        List<View> rows = Arrays.asList(a.mLinearLayoutPermissionSolution, a.mLinearLayoutBluetoothSolution,
                a.mLinearLayoutLocationSolution, a.mLinearLayoutPowerSaveModeSolution, a.mLinearLayoutDeviceAdminSolution,
                a.mLinearLayoutElevatorCallFunctionOnSolution, a.mLinearLayoutElevatorCallCheck1Solution,
                a.mLinearLayoutElevatorCallCheck2Solution, a.mLinearLayoutElevatorCallCheck3Solution1,
                a.mLinearLayoutElevatorCallCheck3Solution2, a.mLinearLayoutElevatorCallCheck4Solution1,
                a.mLinearLayoutElevatorCallCheck4Solution2, a.mLinearLayoutElevatorCallCheck4Solution3);
        for (View row : rows) {
            assertEquals(Arrays.asList(shown).contains(row) ? VISIBLE : GONE, row.getVisibility());
        }
        assertEquals(VISIBLE, a.mTextViewCheckStart.getVisibility());
        assertEquals(GONE, a.mTextViewCheckStop.getVisibility());
        assertEquals(GONE, a.mProgressBar.getVisibility());
    }

    /**
     * Lists and saves home, starts the service and makes home current, so the call checks find an
     * elevator in reach without a real scan.
     */
    private CheckAppActivity openInReach() {
        meetDeviceChecks();
        app.elevators.add(home);
        app.elevatorRepository.saveSavedElevator(home);
        app.startCallService();
        app.currentElevator = home;
        return openCheckApp();
    }

    private CheckAppActivity openCheckApp() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.relativeLayoutCheckApp);
        // The diagnosis screen is built from the intent the settings screen started, so it
        // receives the same extras.
        return Robolectric.buildActivity(CheckAppActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private void startAndRespond(CheckAppActivity a) throws InterruptedException {
        click(a, R.id.textViewStart);
        assertEquals(VISIBLE, a.mTextViewCheckStop.getVisibility());
        // Running responseCallback stands in for the elevator's answer to the started check.
        app.responseCallback.run();
        waitFor(() -> a.mImageViewElevatorCallCheck3.getVisibility() == VISIBLE);
    }

    private static void stopsAt(CheckAppActivity a, ImageView failed, View solution) {
        assertEquals(R.drawable.no_icon, icon(failed));
        assertSolutions(a, solution);
    }

    @Test
    public void sequenceStopsAtFirstUnmetCheckWithItsSolution() throws Exception {
        LocationManager location = app.getSystemService(LocationManager.class);
        // GPS is turned off so that the run later stops at the location check.
        shadowOf(location).setProviderEnabled(GPS_PROVIDER, false);
        CheckAppActivity a = openCheckApp();
        click(a, R.id.textViewStart);
        assertEquals(GONE, a.mRelativeLayoutCheckAppExplain.getVisibility());
        // Nothing is granted yet, so the permission check fails first.
        stopsAt(a, a.mImageViewPermission, a.mLinearLayoutPermissionSolution);
        shadowOf(app).grantPermissions(app.permissions);
        // The solution tap runs the checks again with permissions now granted.
        click(a, R.id.textViewPermissionSolution);
        stopsAt(a, a.mImageViewBluetooth, a.mLinearLayoutBluetoothSolution);

        click(a, R.id.textViewBluetoothSolution);
        Intent fix = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EnableBluetoothPopupActivity.class.getName(), fix.getComponent().getClassName());
        shadowOf(app.getAdapter()).setEnabled(true);
        // With Bluetooth on, the popup's result moves the run on to location.
        shadowOf(a).receiveResult(fix, Activity.RESULT_OK, null);
        stopsAt(a, a.mImageViewLocation, a.mLinearLayoutLocationSolution);

        shadowOf(location).setProviderEnabled(GPS_PROVIDER, true);
        PowerManager power = app.getSystemService(PowerManager.class);
        shadowOf(power).setIsPowerSaveMode(true);
        click(a, R.id.textViewStart);
        stopsAt(a, a.mImageViewPowerSaveMode, a.mLinearLayoutPowerSaveModeSolution);
        click(a, R.id.textViewPowerSaveModeSolution);
        fix = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.BATTERY_SAVER_SETTINGS", fix.getAction());
        shadowOf(power).setIsPowerSaveMode(false);
        // Even a cancelled result moves on, because power save is already off; the next check to
        // fail is the device admin.
        shadowOf(a).receiveResult(fix, Activity.RESULT_CANCELED, null);
        stopsAt(a, a.mImageViewDeviceAdmin, a.mLinearLayoutDeviceAdminSolution);

        meetDeviceChecks();
        // With the switch off, the function-on check fails.
        app.elevatorRepository.setAppEnabled(false);
        click(a, R.id.textViewStart);
        stopsAt(a, a.mImageViewElevatorCallFunctionOn, a.mLinearLayoutElevatorCallFunctionOnSolution);
        click(a, R.id.textViewElevatorCallFunctionOnSolution);
        // Tapping that check's solution turns recall on and starts the call service.
        assertTrue(app.managerRunning);
        assertTrue(app.isRecallEnabled());
        assertEquals(R.drawable.ok_icon, icon(a.mImageViewElevatorCallFunctionOn));
        // No elevator is saved, so check 1 fails.
        stopsAt(a, a.mImageViewElevatorCallCheck1, a.mLinearLayoutElevatorCallCheck1Solution);

        app.elevatorRepository.saveSavedElevator(home);
        click(a, R.id.textViewElevatorCallCheck1Solution);
        // After home is saved, its command is "04020" as worked out above.
        assertEquals("04020", app.registrationData);
        waitFor(() -> a.mTextViewCheckStart.getVisibility() == VISIBLE);
        stopsAt(a, a.mImageViewElevatorCallCheck2, a.mLinearLayoutElevatorCallCheck2Solution);

        startAndRespond(a);
        assertEquals(R.drawable.ok_icon, icon(a.mImageViewElevatorCallCheck2));
        // home is saved but not in app.elevators, so check 2 passes and check 3 fails with its
        // first solution.
        stopsAt(a, a.mImageViewElevatorCallCheck3, a.mLinearLayoutElevatorCallCheck3Solution1);

        app.elevators.add(home);
        startAndRespond(a);
        // With home listed, check 3 still fails, now pointing at its second solution.
        stopsAt(a, a.mImageViewElevatorCallCheck3, a.mLinearLayoutElevatorCallCheck3Solution2);
    }

    @Test
    public void advertisedCallPassesAndEachAdvertiseFailureFollowsItsSolution() throws Exception {
        // Together with the default beacon mode this makes isCallSupported true, so calls are
        // advertised.
        shadowOf(app.getAdapter()).setIsMultipleAdvertisementSupported(true);
        CheckAppActivity a = openInReach();
        // Each of these failure codes must show check 4's first solution. Code 4 leads to a popup;
        // the others fall back to a GATT check.
        for (int code : new int[] {4, 2, 5}) {
            // Beacon mode is turned back on each round, because the fallback below turns it off.
            app.elevatorRepository.preferences.edit().putBoolean("isBeaconMode", true).apply();
            startAndRespond(a);
            assertEquals(R.drawable.ok_icon, icon(a.mImageViewElevatorCallCheck3));
            assertEquals(R.drawable.ok_icon, icon(a.mImageViewElevatorCallCheck4));
            assertSolutions(a);

            AdvertiseStartCallback advertising = new AdvertiseStartCallback(app, new c_2(app), app.registrationData);
            advertising.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED);
            advertising.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE);
            // These two failures must leave every solution row hidden.
            assertSolutions(a);
            advertising.onStartFailure(code);
            stopsAt(a, a.mImageViewElevatorCallCheck4, a.mLinearLayoutElevatorCallCheck4Solution1);
            click(a, R.id.textViewElevatorCallCheck4Solution1);
            if (code == 4) {
                assertEquals(CheckAppSolutionPopupActivity.class.getName(),
                        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                // For code 4 the solution opens the solution popup, and the round ends there.
                continue;
            }
            // Otherwise the solution turns beacon mode off, keeps the service running and starts a
            // GATT check with progress shown.
            assertFalse(app.isCallSupported());
            assertTrue(app.managerRunning);
            assertEquals(VISIBLE, a.mProgressBar.getVisibility());
            idleFor(1);
            assertEquals(VISIBLE, a.mTextViewCheckStop.getVisibility());
            app.responseCallback.run();
            waitFor(() -> a.mLinearLayoutElevatorCallCheck4.getVisibility() == VISIBLE);
            app.checkListener.onRequestSent();
            // Both listener stages complete check 4 with the ok icon.
            app.checkListener.onResultReceived();
            waitFor(() -> a.mTextViewCheckStart.getVisibility() == VISIBLE);
            assertEquals(R.drawable.ok_icon, icon(a.mImageViewElevatorCallCheck4));
            assertSolutions(a);
        }
    }

    @Test
    public void gattCallPassesWhenTheElevatorAnswersOnTheFirstStartElseShowsWhatFailed() throws Exception {
        // Beacon mode off makes calls go over GATT.
        app.elevatorRepository.preferences.edit().putBoolean("isBeaconMode", false).apply();
        CheckAppActivity a = openInReach();
        RegistrationPresenterTest elevator = new RegistrationPresenterTest();
        elevator.setUp();
        click(a, R.id.textViewStart);
        // -60 is above home's -90 bar, so the scan triggers callElevator's GATT write, which the
        // helper's connect and reply answer.
        elevator.scan(home.id, -60);
        elevator.reply(elevator.connect(), RegistrationPresenterTest.bytes("HERe", 4, 2));
        waitFor(() -> a.mTextViewCheckStart.getVisibility() == VISIBLE);
        assertEquals(R.drawable.ok_icon, icon(a.mImageViewElevatorCallCheck4));
        assertSolutions(a);

        startAndRespond(a);
        app.checkListener.onRequestSent();
        waitFor(() -> a.mTextViewCheckStart.getVisibility() == VISIBLE);
        // A sent request with no result shows check 4's third solution.
        stopsAt(a, a.mImageViewElevatorCallCheck4, a.mLinearLayoutElevatorCallCheck4Solution3);

        startAndRespond(a);
        waitFor(() -> a.mTextViewCheckStart.getVisibility() == VISIBLE);
        // Without either listener stage, check 4 shows its second solution.
        assertSolutions(a, a.mLinearLayoutElevatorCallCheck4Solution2);
    }

    @Test
    public void onOffSwitchRunsTheCallServiceAndIsShownAgainOnResume() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        Switch onOff = c.get().mSwitchOnOff;
        assertTrue(onOff.isChecked());
        onOff.performClick();
        // Switching off stops the service and stores false.
        assertFalse(app.managerRunning);
        assertFalse(app.elevatorRepository.preferences.getBoolean("functionOnOff", true));
        app.elevatorRepository.setAppEnabled(true);
        c.pause().resume();
        // On resume the switch is read from preferences again, and a stored true restarts the
        // service.
        assertTrue(onOff.isChecked());
        assertTrue(app.managerRunning);
        onOff.performClick();
        c.pause().resume();
        assertFalse(onOff.isChecked());
    }

    @Test
    public void notificationSwitchTurnsVibrateOffAndDisablesIt() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch vibrate = s.mSwitchElevatorCallNotificationVibrateOnOff;
        assertTrue(vibrate.isChecked() && vibrate.isEnabled());
        s.mSwitchElevatorCallNotificationOnOff.performClick();
        // Turning notifications off also turns vibrate off and disables its switch; both values
        // are stored.
        assertFalse(vibrate.isChecked() || vibrate.isEnabled());
        assertFalse(app.elevatorRepository.isElevatorCallNotificationEnabled());
        assertFalse(app.elevatorRepository.isElevatorCallVibrateEnabled());
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new screen reads the stored state, so vibrate stays disabled.
        assertFalse(s.mSwitchElevatorCallNotificationVibrateOnOff.isEnabled());
        s.mSwitchElevatorCallNotificationOnOff.performClick();
        // Turning notifications back on re-enables vibrate and checks it again.
        assertTrue(s.mSwitchElevatorCallNotificationVibrateOnOff.isChecked());
        assertTrue(app.elevatorRepository.isElevatorCallVibrateEnabled());
        s.mSwitchElevatorCallNotificationVibrateOnOff.performClick();
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(s.mSwitchElevatorCallNotificationVibrateOnOff.isChecked());
        assertFalse(app.elevatorRepository.isElevatorCallVibrateEnabled());
    }

    @Test
    public void settingsShowVersionAndDeleteRowWhileAdminAndOpenEachScreen() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0.0", s.mTextViewAppVersion.getText().toString());
        // The delete row stays hidden until the device admin is active, which meetDeviceChecks
        // arranges.
        assertEquals(GONE, s.mLinearLayoutDeleteApp.getVisibility());
        meetDeviceChecks();
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(VISIBLE, s.mLinearLayoutDeleteApp.getVisibility());
        int[] rows = {R.id.relativeLayoutElevatorList, R.id.relativeLayoutTheme, R.id.relativeLayoutCheckApp,
                R.id.relativeLayoutManual, R.id.relativeLayoutPrivacyPolicy, R.id.linearLayoutDeleteApp};
        Class<?>[] screens = {ElevatorListActivity.class, ChangeThemePopupActivity.class, CheckAppActivity.class,
                ManualActivity.class, PrivacyPolicyActivity.class, DeleteAppPopupActivity.class};
        // Each settings row must start its own screen, in the same order as the screens array.
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
