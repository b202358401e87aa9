/*
 * Checks the start path of the app: where the splash screen leads given the granted permissions,
 * what the permission screen asks and shows, which condition popups the home screen opens, its
 * limit of five elevators, and a setting made at application start. The tests share the
 * application and use its permissions array and elevatorRepository. They run the main looper by
 * hand. Around the splash they alternate real sleeps with fake time, because its work waits on
 * both.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;

import app.model.Elevator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import kr.co.bralenor.hyundai_interactiveel.Activity.MainActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.PermissionActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.SettingActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.SplashActivity;
import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.Popup.DeviceAdminBatteryOptimizationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorRegistrationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableBluetoothPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.EnableGpsPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    /**
     * Removes the oldest recorded start, so repeated calls walk through the screens in the order
     * they were opened, and return null when none are left.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String splashLeadsTo() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Drawable intro = splash.mImageViewIntro.getDrawable();
        Drawable welcome = splash.mImageViewWelcome.getDrawable();
        // Up to 200 rounds of 50 ms, about 10 s, until the splash is finishing and the intro image
        // has changed; the last idle then flushes work still queued.
        for (int i = 0; i < 200 && (!splash.isFinishing() || splash.mImageViewIntro.getDrawable() == intro); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.mImageViewIntro.getDrawable() instanceof BitmapDrawable);
        assertNotSame(intro, splash.mImageViewIntro.getDrawable());
        assertNotSame(welcome, splash.mImageViewWelcome.getDrawable());
        // The welcome image ends up drawing the same bitmap as noti_logo_icon.
        assertSame(((BitmapDrawable) app.getDrawable(R.drawable.noti_logo_icon)).getBitmap(),
                ((BitmapDrawable) splash.mImageViewWelcome.getDrawable()).getBitmap());
        return next(splash);
    }

    @Test
    public void splashPlaysItsImagesThenOpensThePermissionOrTheHomeScreen() throws Exception {
        // Every permission except the last is granted, and that one missing permission is enough
        // to send the splash to the permission screen.
        shadowOf(app).grantPermissions(Arrays.copyOf(app.permissions, app.permissions.length - 1));
        assertEquals(PermissionActivity.class.getName(), splashLeadsTo());
        shadowOf(app).grantPermissions(app.permissions);
        assertEquals(MainActivity.class.getName(), splashLeadsTo());
        // Back is pressed 250 ms in, and 2 s of waiting afterwards start nothing, so leaving stops
        // the pending move to the next screen.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        left.onBackPressed();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNull(next(left));
    }

    @Test
    public void okThenGrantingInThePromptReachesTheRootVerdict() {
        PackageInfo rootManager = new PackageInfo();
        // Installs a package named by the first entry of c.f.a.a_2.a; once permissions are
        // granted, the screen must then show the rooting message.
        rootManager.packageName = c.f.a.a_2.a[0];
        shadowOf(app.getPackageManager()).installPackage(rootManager);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.textViewOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The OK button asks for the whole permissions array in a single request.
        assertArrayEquals(app.permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_CANCELED, null); // interrupted: no answer
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled prompt brings no dialog, no next screen, and the screen stays open for
        // another try.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        assertNull(next(activity));

        activity.findViewById(R.id.textViewOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prompt = shadowOf(activity).getNextStartedActivity();
        shadowOf(app).grantPermissions(app.permissions);
        // new int[n] is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted in this reply.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, app.permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[app.permissions.length]));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.common_text_rooting), shadowOf(dialog).getMessage());
        // The dialog cannot be dismissed with back, and its positive button closes the screen
        // without opening another one.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(next(activity));
        // After the rooting verdict, managerRunning must be false.
        assertFalse(app.managerRunning);
    }

    /**
     * Sets Bluetooth, the GPS provider and the battery optimization exemption all to the same
     * state, so each test starts with all conditions met or all unmet.
     */
    private void setConditions(boolean met) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(met);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, met);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), met);
    }

    @Test
    public void homeScreenOpensOnePopupPerUnmetCondition() {
        setConditions(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With all three conditions unmet, exactly three popups start, in the order battery/device
        // admin, GPS, Bluetooth.
        assertEquals(DeviceAdminBatteryOptimizationPopupActivity.class.getName(), next(main));
        assertEquals(EnableGpsPopupActivity.class.getName(), next(main));
        assertEquals(EnableBluetoothPopupActivity.class.getName(), next(main));
        assertNull(next(main));
        setConditions(true);
        assertNull(next(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static Elevator elevator(int i) {
        // Only elevator 0 is the favorite, and each id is "id" plus the index.
        return new Elevator("E" + i, "3F", "1F", 0, i == 0, "id" + i, new ArrayList<>(), false, -85, -5, true, "");
    }

    @Test
    public void settingsIconAndRegistrationTextUpToFiveElevatorsCountingNewOnes() {
        setConditions(true);
        ArrayList<Elevator> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(elevator(i));
        }
        app.elevatorRepository.saveElevators(list);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.imageViewSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), next(main));
        main.findViewById(R.id.textViewElevatorRegistration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ElevatorRegistrationPopupActivity.class.getName(), next(main));
        // With four elevators, registration opens the popup and shows no toast.
        assertNull(ShadowToast.getLatestToast());

        // The fifth elevator is saved while the screen is paused. The screen picks it up on
        // resume, and the limit check then toasts instead of starting anything.
        home.pause();
        list.add(elevator(4));
        app.elevatorRepository.saveElevators(list);
        home.resume();
        main.findViewById(R.id.textViewElevatorRegistration).performClick();
        assertNull(next(main));
        assertEquals(app.getString(R.string.elevator_registration_text_max_registration_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationStartTurnsOnCrashReportCollection() {
        c.c.b.h.e.k.l0 arbiter = c.c.b.c_2.b().d.a(c.c.b.h.d_2.class).a.c_4;
        // getBoolean falls back to false, so a missing key fails this check just as a stored false
        // would.
        assertTrue(arbiter.a.getBoolean("firebase_crashlytics_collection_enabled", false));
        assertEquals(Boolean.TRUE, arbiter.g);
    }
}
