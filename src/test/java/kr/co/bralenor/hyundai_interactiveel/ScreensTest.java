/*
 * Drives single screens and popups under Robolectric and checks what each stores, shows and hands
 * back. Every test shares the application, its ThemeManager store, the device-admin component and
 * the policy manager through the fields. Helpers seed the store before a list screen is built,
 * click views and advance the main looper so posted work lands. answer() ties a screen to the
 * popup it launched: it rebuilds the popup from the recorded intent, lets a lambda act as the
 * user, then delivers the popup's result back to the screen. For this to work, the screen must
 * already have started the popup when answer() is called.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.manager.ThemeManager;
import app.model.Elevator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorListActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorRegistrationActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.ManualActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.PrivacyPolicyActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.SplashActivity;
import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.Popup.*;
import kr.co.bralenor.hyundai_interactiveel.Receiver.AppDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The cast fails unless the manifest's application class is AppApplication, which the
     * elevatorIndex and elevators checks need.
     */
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
    /**
     * The store writes and reads the same persisted list that the screens load, so saving here
     * before building a screen decides what that screen shows.
     */
    private final ThemeManager store = ThemeManager.getInstance(app);
    private final ComponentName admin = new ComponentName(app, AppDeviceAdminReceiver.class);
    private final DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);

    /**
     * Advances the fake clock by 50 ms and runs every main-looper task due by then, so work posted
     * by a click completes; anything delayed longer is still pending afterwards.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Copies into an ArrayList because putStringArrayListExtra only accepts that type.
     */
    private static ArrayList<String> floors(String... f) {
        return new ArrayList<>(Arrays.asList(f));
    }

    /**
     * Builds a non-call-direction-off elevator named "E" plus the id, with residence 2F, access 1F
     * and floors B1, 1F, 2F; for example, ev("B", false) gives name EB and id B.
     */
    private static Elevator ev(String id, boolean favorite) {
        return new Elevator("E" + id, "2F", "1F", 0, favorite, id, floors("B1", "1F", "2F"), false, -80, -6, true, "");
    }

    /**
     * Joins the names with commas and marks favorites with a star, so [EA favorite, EB] gives
     * "EA*,EB" and an empty list gives an empty string.
     */
    private static String show(List<Elevator> list) {
        return list.stream().map(e -> e.name + (e.favorite ? "*" : "")).collect(Collectors.joining(","));
    }

    /**
     * Saving before the build matters because the screen reads the store while it is created; the
     * idle then lets the recycler bind its rows.
     */
    private ElevatorListActivity list(Elevator... elevators) {
        store.saveElevators(new ArrayList<>(Arrays.asList(elevators)));
        ElevatorListActivity list = Robolectric.buildActivity(ElevatorListActivity.class).setup().get();
        idle();
        return list;
    }

    /**
     * Position 0 is a header without a name view, elevators sit at 1..n and a footer follows them.
     * A position that has not been laid out returns null here, so the call throws.
     */
    private static View row(ElevatorListActivity list, int position) {
        return list.mRecyclerViewElevatorList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the popup that `from` asked for, lets the user act on it and hands its result back. */
    private static <T extends Activity> void answer(Activity from, Class<T> popup, Consumer<T> user) {
        // Takes, and removes, the oldest start-for-result the screen recorded; if nothing was
        // started the next line throws on null.
        IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(popup.getName(), asked.intent.getComponent().getClassName());
        // Built from the very intent the screen sent, so the popup sees the same extras it would
        // on a device.
        T p = Robolectric.buildActivity(popup, asked.intent).setup().get();
        user.accept(p);
        // The user action must have made the popup finish itself; otherwise the result code read
        // below would not be final.
        assertTrue(p.isFinishing());
        // Passing the original intent lets Robolectric match it to the request code it was started
        // with, so the screen's onActivityResult gets that code.
        shadowOf(from).receiveResult(asked.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        idle();
    }

    /** The popup sends the user to a system screen and returns RESULT_OK only once that thing is on. */
    private static void asksUntilOn(Class<? extends Activity> cls, int button, String action, int request, Runnable turnOn) {
        // Built without extras; the popup only needs the system state it checks.
        Activity p = Robolectric.buildActivity(cls).setup().get();
        click(p, button);
        IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(action, asked.intent.getAction());
        assertEquals(request, asked.requestCode);
        // The first cancel arrives while the feature is still off, so the popup must stay open.
        // The identical cancel after turnOn must close it with RESULT_OK, which proves the popup
        // checks the live state rather than the returned code.
        shadowOf(p).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertFalse(p.isFinishing());
        turnOn.run();
        shadowOf(p).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
    }

    @Test
    public void themePopupStoresTheModeAndRestartsAtTheSplashInIt() {
        Activity popup = Robolectric.buildActivity(ChangeThemePopupActivity.class).setup().get();
        // Picking this button stores appTheme 1 where the default is 0, and the splash built
        // afterwards must resolve a light theme.
        click(popup, R.id.radioButtonRightMode);
        assertEquals(1, store.preferences.getInt("appTheme", 0));
        assertTrue(popup.isFinishing());
        Intent next = shadowOf(popup).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Compared with equals, so any extra flag on the restart intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, next).create().get();
        assertTrue(splash.obtainStyledAttributes(new int[]{android.R.attr.isLightTheme}).getBoolean(0, false));
    }

    @Test
    public void deletePopupReturnsItsIdxAndTheListDropsThatRowPassingTheFavoriteOn() {
        // Favorite is EC at index 2. Deleting EA at row 1 leaves "EB,EC*,ED" and moves
        // elevatorIndex to 1, where EC now sits. Deleting the favorite EC at row 2 then passes the
        // star to the first entry, EB, and elevatorIndex becomes 0.
        ElevatorListActivity list = list(ev("A", false), ev("B", false), ev("C", true), ev("D", false));
        tap(row(list, 1), R.id.textViewDelete);
        answer(list, ElevatorDeletePopupActivity.class, p -> click(p, R.id.textViewOK));
        assertEquals("EB,EC*,ED", show(list.elevatorList));
        assertEquals(1, app.elevatorIndex);
        tap(row(list, 2), R.id.textViewDelete);
        answer(list, ElevatorDeletePopupActivity.class, p -> click(p, R.id.textViewOK));
        assertEquals("EB*,ED", show(list.elevatorList));
        assertEquals("EB*,ED", show(store.getElevators()));
        assertEquals(0, app.elevatorIndex);
        // The screen and the application must hold the same list object, not copies, so later
        // edits stay in step.
        assertSame(list.elevatorList, app.elevators);
        assertEquals("ED", text(row(list, 2), R.id.textViewName));
        // Four children are the header, the two remaining rows and the footer.
        assertEquals(4, list.mRecyclerViewElevatorList.getChildCount());
    }

    @Test
    public void editPopupValuesComeBackIntoTheListAndTheStore() {
        ElevatorListActivity list = list(ev("A", true), ev("B", false));
        // Row 2 is EB, the non-favorite.
        row(list, 2).performClick();
        idle();
        answer(list, ElevatorEditPopupActivity.class, p -> {
            p.mEditTextName.setText("Home");
            // Index 0 of the floor list B1, 1F, 2F selects B1 as the residence floor, and index 2
            // selects 2F as the access floor.
            p.mSpinnerResidenceFloor.setSelection(0);
            p.mSpinnerAccessFloor.setSelection(2);
            idle();
            // One click flips direction from 0 to 1. Starring EB takes the favorite from EA,
            // giving "EA,Home*".
            click(p, R.id.imageViewCallDirection);
            click(p, R.id.imageViewFavorites);
            // Progress 3 comes back as callSensitivity -8, replacing the -6 that ev set, while
            // rssiThreshold stays -80.
            p.mBubbleSeekBarCallSensitivity.setProgress(3);
            click(p, R.id.textViewEdit);
        });
        assertEquals("EA,Home*", show(list.elevatorList));
        assertSame(list.elevatorList, app.elevators);
        Elevator b = store.getElevators().get(1);
        assertEquals("Home B1 2F 1 true B -80 -8 ",
                String.join(" ", b.name, b.residenceFloor, b.accessFloor, "" + b.direction, "" + b.favorite, b.id, "" + b.rssiThreshold, "" + b.callSensitivity, b.targetFloor));
        // The row is rebound, so the list view reflects the edit without the screen being rebuilt.
        assertEquals("Home", text(row(list, 2), R.id.textViewName));
        assertEquals("B1", text(row(list, 2), R.id.textViewResidenceFloor));
    }

    /**
     * Opens the edit popup on a tweaked copy of EA, presses edit and returns the newest toast.
     * Only create is run, and the popup must stay open when it refuses the edit.
     */
    private String editToast(String name, String residence, String access) {
        Elevator e = ev("A", true);
        e.name = name;
        e.residenceFloor = residence;
        e.accessFloor = access;
        Activity p = Robolectric.buildActivity(ElevatorEditPopupActivity.class, new Intent().putExtra("elevator", e)).create().get();
        click(p, R.id.textViewEdit);
        assertFalse(p.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void editPopupRefusesEmptyFieldsWithTheirMessages() {
        assertEquals(app.getString(R.string.elevator_edit_popup_text_empty_name), editToast("", "X", "X"));
        // X is not one of the floors B1, 1F, 2F, and the popup reports such a floor with the
        // empty-field message for that floor.
        assertEquals(app.getString(R.string.elevator_edit_popup_text_empty_residence_floor), editToast("A", "X", "1F"));
        assertEquals(app.getString(R.string.elevator_edit_popup_text_empty_access_floor), editToast("A", "2F", "X"));
    }

    private ElevatorRegistrationActivity registration() {
        // projectNo becomes the new elevator's id, floorList its floors and averageRssi its
        // rssiThreshold, as the saved values checked below show.
        Intent in = new Intent(app, ElevatorRegistrationActivity.class).putExtra("projectNo", "P1")
                .putStringArrayListExtra("floorList", floors("B1", "1F", "2F")).putExtra("averageRssi", -70);
        ElevatorRegistrationActivity reg = Robolectric.buildActivity(ElevatorRegistrationActivity.class, in).setup().get();
        idle();
        return reg;
    }

    @Test
    public void registrationSavesTheNewElevatorShowsTheFinishPopupAndClosesOnOk() {
        store.saveElevators(new ArrayList<>());
        ElevatorRegistrationActivity reg = registration();
        reg.mEditTextName.setText("Home");
        // The popup opens on the down icon; one click below flips the direction, which is saved as
        // 0.
        assertEquals(R.drawable.down_icon, shadowOf(reg.mImageViewCallDirection.getDrawable()).getCreatedFromResId());
        click(reg, R.id.imageViewCallDirection);
        click(reg, R.id.textViewOK);
        Elevator e = store.getElevators().get(0);
        // The first elevator registered into an empty store is saved as the favorite, with
        // callSensitivity -5 and residence 2F, access B1 as the starting selections.
        assertEquals("Home 2F B1 0 true P1 [B1, 1F, 2F] -70 -5", String.join(" ", e.name, e.residenceFloor, e.accessFloor,
                "" + e.direction, "" + e.favorite, e.id, "" + e.floors, "" + e.rssiThreshold, "" + e.callSensitivity));
        assertEquals(1, app.elevators.size());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing notifications first shows that notification 18 is posted only after the finish
        // popup's OK, not when the elevator is saved.
        nm.cancelAll();
        // Saving alone does not close registration; only the finish popup's OK does.
        assertFalse(reg.isFinishing());
        answer(reg, ElevatorRegistrationFinishPopupActivity.class, p -> click(p, R.id.textViewOK));
        assertTrue(reg.isFinishing());
        assertNotNull(shadowOf(nm).getNotification(18));
    }

    @Test
    public void registrationRefusesAnEmptyNameAndMakesOnlyTheFirstElevatorFavorite() {
        store.saveElevators(new ArrayList<>(Arrays.asList(ev("A", true))));
        ElevatorRegistrationActivity reg = registration();
        // With an empty name nothing is saved and no popup starts, only the toast.
        click(reg, R.id.textViewOK);
        assertEquals(app.getString(R.string.elevator_edit_popup_text_empty_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertEquals(1, store.getElevators().size());
        reg.mEditTextName.setText("Two");
        click(reg, R.id.textViewOK);
        // One favorite already exists, so the second elevator, Two, is stored without a star.
        assertEquals("EA*,Two", show(store.getElevators()));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void listShowsOneRowPerElevatorAndTheFooterAddsUpToFive() {
        ElevatorListActivity full = list(ev("A", false), ev("B", true), ev("C", false), ev("D", false), ev("E", false));
        // Seven children are the header, five elevator rows and the footer.
        assertEquals(7, full.mRecyclerViewElevatorList.getChildCount());
        assertNull(row(full, 0).findViewById(R.id.textViewName));
        for (int i = 1; i <= 5; i++) {
            assertEquals("E" + "ABCDE".charAt(i - 1), text(row(full, i), R.id.textViewName));
        }
        ImageView star = row(full, 2).findViewById(R.id.imageViewFavorites);
        // Row 2 is EB, the only favorite, drawn with the set star icon.
        assertEquals(R.drawable.set_star_icon2, shadowOf(star.getDrawable()).getCreatedFromResId());
        tap(row(full, 6), R.id.imageViewAddElevator);
        // At five elevators the add button only toasts and starts nothing.
        assertEquals(app.getString(R.string.elevator_registration_text_max_registration_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());

        // With four elevators the footer at position 5 opens the registration popup.
        ElevatorListActivity four = list(ev("A", true), ev("B", false), ev("C", false), ev("D", false));
        tap(row(four, 5), R.id.imageViewAddElevator);
        assertEquals(ElevatorRegistrationPopupActivity.class.getName(),
                shadowOf(four).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listKeepsOneFavoriteAndAnEditKeepsCallDirectionOff() {
        Elevator b = ev("B", false);
        b.useCallDirection = false;
        ElevatorListActivity list = list(ev("A", true), b);
        // Row 1 is EA, the only favorite. Un-starring it in the edit popup is not saved, so the
        // list keeps exactly one favorite.
        row(list, 1).performClick();
        idle();
        answer(list, ElevatorEditPopupActivity.class, p -> {
            click(p, R.id.imageViewFavorites);
            click(p, R.id.textViewEdit);
        });
        assertEquals("EA*,EB", show(store.getElevators()));
        row(list, 2).performClick();
        idle();
        // Saving EB without changes must not turn its call direction back on.
        answer(list, ElevatorEditPopupActivity.class, p -> click(p, R.id.textViewEdit));
        assertEquals("EA*,EB", show(store.getElevators()));
        assertFalse(store.getElevators().get(1).useCallDirection);
        tap(row(list, 2), R.id.textViewDelete);
        answer(list, ElevatorDeletePopupActivity.class, p -> click(p, R.id.textViewOK));
        assertEquals("EA*", show(store.getElevators()));
        tap(row(list, 1), R.id.textViewDelete);
        answer(list, ElevatorDeletePopupActivity.class, p -> click(p, R.id.textViewOK));
        assertEquals("", show(store.getElevators()));
        // Once both are deleted, only the header and footer remain.
        assertEquals(2, list.mRecyclerViewElevatorList.getChildCount());
    }

    @Test
    public void manualAndPrivacyPolicyLoadTheirPagesAndBackClosesThem() {
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        // The manual screen loads its fixed page as soon as it is set up.
        assertEquals("https://app-server.example/HD/H_Mobile_Thru_Manual.png",
                shadowOf(manual.mWebViewManual).getLastLoadedUrl());
        WebViewClient client = shadowOf(manual.mWebViewManual).getWebViewClient();
        // Page start shows the progress bar and page finish hides it; both are driven by hand
        // through the client the screen installed.
        client.onPageStarted(manual.mWebViewManual, null, null);
        assertEquals(View.VISIBLE, manual.mProgressBar.getVisibility());
        client.onPageFinished(manual.mWebViewManual, null);
        assertEquals(View.GONE, manual.mProgressBar.getVisibility());
        click(manual, R.id.linearLayoutBack);
        assertTrue(manual.isFinishing());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("https://app-server.example/into/HDElv_user_info.aspx",
                shadowOf(policy.mWebViewPrivacyPolicy).getLastLoadedUrl());
        click(policy, R.id.linearLayoutBack);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void bluetoothPopupReturnsOkOnceBluetoothIsOn() {
        BluetoothManager bm = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        shadowOf(bm.getAdapter()).setEnabled(false);
        // Request code 2 with the system enable action; the popup turns to OK once the adapter
        // reports enabled.
        asksUntilOn(EnableBluetoothPopupActivity.class, R.id.textViewOK, "android.bluetooth.adapter.action.REQUEST_ENABLE", 2,
                () -> shadowOf(bm.getAdapter()).setEnabled(true));
    }

    @Test
    public void gpsPopupReturnsOkOnceLocationIsOn() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Request code 3 with the location settings action; the GPS provider must be enabled for
        // the popup to return OK.
        asksUntilOn(EnableGpsPopupActivity.class, R.id.textViewOK, "android.settings.LOCATION_SOURCE_SETTINGS", 3,
                () -> shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true));
    }

    @Test
    public void deviceAdminPopupReturnsOkOnceTheAdminIsActive() {
        // The device admin button asks with request code 1 and is satisfied once this component is
        // an active admin.
        asksUntilOn(DeviceAdminBatteryOptimizationPopupActivity.class, R.id.textViewDeviceAdmin,
                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, 1, () -> shadowOf(dpm).setActiveAdmin(admin));
    }

    @Test
    public void deleteAppPopupRemovesTheAdminAndAsksToUninstallThisPackage() {
        // The admin is made active first, so the check below proves the OK click removed it.
        shadowOf(dpm).setActiveAdmin(admin);
        Activity p = Robolectric.buildActivity(DeleteAppPopupActivity.class).setup().get();
        click(p, R.id.textViewOK);
        assertFalse(dpm.isAdminActive(admin));
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, next.getAction());
        // The uninstall request targets this app's own package through a package: data URI.
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }
}
