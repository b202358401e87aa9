/*
 * Drives the Bluetooth registration and call flow of AppApplication against Robolectric's fake
 * adapter, scanner, advertiser and GATT. scan injects results by building a ScanRecord that
 * carries an elevator id and handing it to every registered callback. connect plays the elevator's
 * side of a GATT exchange by offering the NUS service, and reply pushes bytes back as
 * notifications. await handles background work by polling while the main looper idles. The tests
 * cover the registration popup, calls made by advertising or by GATT write with their recall
 * window, the unregistered-elevator popup, and rejection of malformed info replies.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.bluetooth.RegistrationPresenter;
import app.bluetooth.ResponseParser;
import app.model.Elevator;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import kr.co.bralenor.hyundai_interactiveel.Activity.ElevatorRegistrationActivity;
import kr.co.bralenor.hyundai_interactiveel.Activity.MainActivity;
import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.Popup.ElevatorRegistrationPopupActivity;
import kr.co.bralenor.hyundai_interactiveel.Popup.UnregisteredElevatorPopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class RegistrationPresenterTest {
    /**
     * This id is used for scans, info replies and the saved elevator, so a scan carrying it
     * matches elevator().
     */
    static final String ID = "0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9";
    /**
     * The service UUID that connect offers on the fake GATT server; its two characteristics share
     * the same base.
     */
    static final UUID NUS = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");

    AppApplication app;
    BluetoothAdapter adapter;
    BluetoothDevice device;
    BluetoothGattCharacteristic tx;

    @Before
    public void setUp() {
        app = (AppApplication) RuntimeEnvironment.getApplication();
        // Grants every permission the app lists, so permission checks don't stop scanning or
        // connecting.
        shadowOf(app).grantPermissions(app.permissions);
        adapter = app.getAdapter();
        shadowOf(adapter).setEnabled(true);
        // One fixed address, so every scan result and GATT connection in a test refers to the same
        // device.
        device = adapter.getRemoteDevice("00:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        // Resets flags that tests leave set, so the recall window ends closed and countdownSeconds
        // ends at 1.
        app.recallEnabled = false;
        app.countdownSeconds = 1;
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The condition is checked before each sleep. The loop runs up to 500 rounds of 20 ms,
        // about 10 s, and drains the main looper each round so results posted from background
        // threads get delivered.
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(ok);
    }

    Set<ScanCallback> scans() {
        // Copies the callbacks into a set, so scan can iterate while callbacks start or stop
        // scans, and callers can compare snapshots taken before and after a step.
        return new HashSet<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
    }

    void scan(String id, int rssi) {
        UUID u = UUID.fromString(id);
        // The 4 header bytes plus the id's 16 bytes fill the 20-byte buffer exactly, and the first
        // byte, 19, counts the bytes after it.
        byte[] bytes = ByteBuffer.allocate(20).put(new byte[] {19, -1, -1, -1})
                .putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
        // parseFromBytes isn't part of the public SDK, so it is called through ReflectionHelpers.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, bytes));
        for (ScanCallback callback : scans()) {
            // Every registered callback gets the same result, with the given rssi and a timestamp
            // of 0.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, rssi, 0));
        }
    }

    static byte[] bytes(Object... parts) {
        ByteBuffer b = ByteBuffer.allocate(64);
        for (Object p : parts) {
            // A String adds its bytes, a byte array is copied, and a UUID adds 16 bytes, high half
            // first. Any other part must be an Integer and is stored as its low byte. Going past
            // 64 bytes throws BufferOverflowException.
            if (p instanceof String) b.put(((String) p).getBytes());
            else if (p instanceof byte[]) b.put((byte[]) p);
            else if (p instanceof UUID) b.putLong(((UUID) p).getMostSignificantBits()).putLong(((UUID) p).getLeastSignificantBits());
            else b.put(((Integer) p).byteValue());
        }
        // Keeps only the bytes actually written.
        return Arrays.copyOf(b.array(), b.position());
    }

    /** The elevator side of the latest GATT connection: the NUS service, then connected. */
    BluetoothGatt connect() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Takes the newest connection, because each connect attempt by the app adds another GATT
        // to the device.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(NUS, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // tx carries the elevator's replies as notifications. The 0x2902 descriptor is the client
        // characteristic configuration descriptor, which is needed to enable those notifications.
        tx = new BluetoothGattCharacteristic(UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        // The service is registered before the connection event, so service discovery finds it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        return gatt;
    }

    void reply(BluetoothGatt gatt, byte[] value) {
        // Delivers value as a notification on tx, standing in for the elevator's answer.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx, value);
    }

    static byte[] info(int floorCount, String floors) {
        // The leading 16 matches the 16 UUID bytes that follow. Four zero bytes come next, then
        // the floor count and the space-separated floor names.
        return bytes(16, UUID.fromString(ID), 0, 0, 0, 0, floorCount, floors);
    }

    ElevatorRegistrationPopupActivity register() throws InterruptedException {
        ElevatorRegistrationPopupActivity popup = Robolectric.buildActivity(ElevatorRegistrationPopupActivity.class).setup().get();
        scan(ID, -60);
        idle(0);
        // 0 is View.VISIBLE: the progress bar shows once the scan hits.
        assertEquals(0, popup.mLinearLayoutProgressBar.getVisibility());
        BluetoothGatt gatt = connect();
        // The app's first write after connecting is the HEGI request.
        assertArrayEquals(bytes("HEGI"), shadowOf(gatt).getLatestWrittenBytes());
        Set<ScanCallback> before = scans();
        byte[] info = info(4, "B1 1F 2F 3F ");
        // The reply frames info as "HEGI", then a length byte, then the info bytes.
        reply(gatt, bytes("HEGI", info.length, info));
        // Once the info is read, the app drops the connection and starts a new scan, which shows
        // up as a changed callback set.
        assertFalse(shadowOf(gatt).isConnected());
        assertNotEquals(before, scans());
        // Ten readings of -60 and ten of -71 sum to -1310, a mean of -65.5. The registration
        // screen's averageRssi extra is then expected as -65.
        for (int i = 0; i < 20; i++) scan(ID, i % 2 == 0 ? -60 : -71);
        // connectBlocked is still set 4 s later and is cleared by 5 s.
        idle(4000);
        assertTrue(app.connectBlocked);
        idle(1000);
        assertFalse(app.connectBlocked);
        return popup;
    }

    @Test
    public void registrationOpensTheRegistrationScreenWithTheElevatorsData() throws Exception {
        ElevatorRegistrationPopupActivity popup = register();
        Intent[] started = new Intent[1];
        // The registration screen is started from a background result, so the test polls for it.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ElevatorRegistrationActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(ID, started[0].getStringExtra("projectNo"));
        assertEquals(Arrays.asList("B1", "1F", "2F", "3F"), started[0].getStringArrayListExtra("floorList"));
        assertEquals(-65, started[0].getIntExtra("averageRssi", 0));
        await(popup::isFinishing);
    }

    @Test
    public void registeringASavedElevatorShowsExists() throws Exception {
        // Storing an elevator with the same id before registering makes the flow show the exists
        // toast instead of opening the screen.
        app.elevatorRepository.saveElevators(new ArrayList<>(Collections.singletonList(elevator())));
        ElevatorRegistrationPopupActivity popup = register();
        await(popup::isFinishing);
        assertEquals(app.getString(R.string.elevator_registration_text_exist_elevator), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static Elevator elevator() {
        return new Elevator("Home", "3F", "1F", 0, true, ID, new ArrayList<>(Arrays.asList("B1", "1F", "2F", "3F")),
                false, -70, -5, true, "");
    }

    /** Start-up with permissions granted runs the call service. */
    void startService() {
        app.elevators.add(elevator());
        idle(0);
        // 04020 is also the payload later advertised or written when this elevator is called.
        assertEquals("04020", app.registrationData);
        assertFalse(scans().isEmpty());
    }

    Notification notification(int id) {
        // Returns null when nothing is posted under the id.
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    @Test
    public void nearElevatorIsCalledByAdvertisingOncePerRecallWindow() throws Exception {
        // Support for multiple advertisements lets the call go out as an advertisement.
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        startService();
        // Stopping removes every scan. initialize with the app disabled must not restart scanning,
        // while initialize with the app enabled sets managerRunning.
        app.stopCallService();
        assertTrue(scans().isEmpty());
        app.elevatorRepository.setAppEnabled(false);
        app.initialize();
        assertTrue(scans().isEmpty());
        app.elevatorRepository.setAppEnabled(true);
        app.initialize();
        assertTrue(app.managerRunning);
        // At -76 nothing is advertised and at -75 a call goes out, so the threshold lies between
        // these two readings.
        scan(ID, -76);
        assertNull(app.advertiser);
        scan(ID, -75);
        AdvertiseData data = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData();
        // The advertisement carries registrationData under manufacturer key 0xFFFF.
        assertArrayEquals(bytes("04020"), data.getManufacturerSpecificData().get(0xFFFF));
        await(() -> notification(20) != null);
        assertEquals("The 3F floor of elevator is registered",
                shadowOf(notification(20)).getContentText());
        assertTrue(app.recallEnabled);
        await(() -> notification(18) != null
                && shadowOf(notification(18)).getContentTitle().toString().startsWith("Home Callable in "));
        // Within 3 s the advertising has stopped and the advertiser field is null again.
        idle(3000);
        assertNull(app.advertiser);
        // A strong scan inside the recall window doesn't call. Zeroing callTime lets the next scan
        // advertise again.
        scan(ID, -60);
        assertNull(app.advertiser);
        app.getCurrentElevator().callTime = 0;
        scan(ID, -60);
        assertNotNull(app.advertiser);
    }

    /** The payload advertised when the elevator with this id comes near, once the last advertising stopped. */
    String advertisedCall(String id) {
        // Waits out the previous advertisement and zeroes every callTime, so the recall window
        // can't block this call.
        idle(3000);
        app.elevators.forEach(e -> e.callTime = 0);
        scan(id, -60);
        return new String(shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData()
                .getManufacturerSpecificData().get(0xFFFF));
    }

    @Test
    public void eachCallCarriesTheCalledElevatorsDataWithTheSavedChoices() {
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        startService();
        String annex = "11111111-2222-3333-4444-555555555555";
        app.elevators.add(new Elevator("Annex", "7F", "1F", 0, false, annex,
                new ArrayList<>(Arrays.asList("1F", "2F", "3F", "4F", "5F", "6F", "7F")), false, -70, -5, true, ""));
        // Each elevator gets its own payload. Annex's payload stays 07010 before and after choices
        // are saved for ID, so the saved choices change only that elevator's call.
        assertEquals("07010", advertisedCall(annex));
        assertEquals("04020", advertisedCall(ID));

        Elevator saved = elevator();
        saved.touchTarget = true;
        saved.targetFloor = "2F";
        saved.direction = 1;
        app.elevatorRepository.saveSavedElevator(saved);
        // Saving touchTarget with target 2F and direction 1 changes ID's payload to 03021. With
        // touchTarget off it becomes 04021, which still differs from the first 04020.
        assertEquals("03021", advertisedCall(ID));
        saved.touchTarget = false;
        app.elevatorRepository.saveSavedElevator(saved);
        assertEquals("04021", advertisedCall(ID));
        assertEquals("07010", advertisedCall(annex));
    }

    @Test
    public void withBeaconModeOffOrNoAdvertisingTheCallIsAGattWrite() throws Exception {
        // With beacon mode off, the call goes out as a GATT write.
        app.elevatorRepository.preferences.edit().putBoolean("isBeaconMode", false).commit();
        boolean[] heard = new boolean[2];
        app.checkListener = new RegistrationPresenter.CheckListener() {
            public void onRequestSent() { heard[0] = true; }
            public void onResultReceived() { heard[1] = true; }
        };
        startService();
        scan(ID, -60);
        BluetoothGatt gatt = connect();
        // The written call is HECa followed by the same 04020 payload the advertisement carries.
        assertArrayEquals(bytes("HECa04020"), shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(heard[0]);
        // Neither the HFRe reply nor a bare HER closes the connection; HERe does.
        reply(gatt, bytes("HFRe", 4, 2));
        reply(gatt, bytes("HER"));
        assertTrue(shadowOf(gatt).isConnected());
        // HERe with one trailing byte disconnects without posting the success notification. HERe
        // with 4 and 2, sent later, posts it and opens the recall window.
        reply(gatt, bytes("HERe", 4));
        assertFalse(shadowOf(gatt).isConnected());
        assertNull(notification(20));
        // Moves virtual time 5 s forward before the second call.
        idle(5000);
        app.elevatorRepository.preferences.edit().putBoolean("isBeaconMode", true).commit();
        // Beacon mode is back on, but without multiple-advertisement support the call is still a
        // GATT write.
        shadowOf(adapter).setIsMultipleAdvertisementSupported(false);
        scan(ID, -60);
        gatt = connect();
        reply(gatt, bytes("HERe", 4, 2));
        assertTrue(heard[1]);
        assertNotNull(notification(20));
        assertTrue(app.recallEnabled);
    }

    @Test
    public void unknownElevatorShowsTheUnregisteredPopupOnlyOverMainActivity() {
        startService();
        String other = "11111111-2222-3333-4444-555555555555";
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With the registration screen on top, the unknown elevator becomes current but no popup
        // starts.
        task.topActivity = new ComponentName(app, ElevatorRegistrationActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        scan(other, -60);
        assertEquals(other, app.getCurrentElevator().id);
        assertNull(shadowOf(app).getNextStartedActivity());
        task.topActivity = new ComponentName(app, MainActivity.class);
        // With MainActivity on top, the same scan starts UnregisteredElevatorPopupActivity.
        scan(other, -60);
        assertEquals(UnregisteredElevatorPopupActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void malformedElevatorRepliesAreRejected() {
        ResponseParser parser = new ResponseParser(app);
        // Three bad info replies are tried: one too short, one with a floor count of 5 but four
        // names, and one with a 15-character id and length byte 15 where the 16-byte UUID belongs.
        for (byte[] data : new byte[][] {bytes(16, 1, 2), info(5, "B1 1F 2F 3F "), bytes(15, "0123456789abcde", 0, 0, 0, 0, 1, "1F ")}) {
            // inProgress is set before each reply so the check sees the parser clear it;
            // rssiCollecting must also end up false.
            app.inProgress = true;
            parser.onData(data);
            assertFalse(app.inProgress);
            assertFalse(app.rssiCollecting);
        }
    }
}
