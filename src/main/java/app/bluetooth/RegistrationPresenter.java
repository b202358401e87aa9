/*
 * Keeps the phone ready to call a registered elevator as it comes near. Once every permission is
 * granted, it reads the saved or favorite elevator from the ThemeManager store, builds a
 * five-digit command string from it and starts a low-latency BLE scan. Each scan result goes
 * through handleScanResult. That method decodes a UUID from the first manufacturer data entry and
 * feeds RSSI sampling. While registering is set, it opens a GATT registration session; otherwise
 * it tracks the nearest registered elevator and calls it once the signal is strong enough. A call
 * either starts the advertiser or writes the command's ASCII bytes in a GATT session. The
 * connectBlocked, inProgress and advertiser fields gate new sessions and calls.
 */
package app.bluetooth;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.manager.ThemeManager;
import app.model.Elevator;
import common.core.android.system.util.device.DeviceCheckUtil;
import k.a.a.c_2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Scans for elevators over Bluetooth LE, registers new ones through a GATT session and calls the
 * registered elevator when the phone comes near, by advertising its registration command data or
 * by writing it over GATT.
 */
public abstract class RegistrationPresenter extends Application {

    public interface AdvertiseFailListener {
        void onAdvertiseFailed(int errorCode);
    }

    /**
     * Receives the two stages of a GATT call check. The self-diagnosis tests drive it by calling
     * onRequestSent and then onResultReceived.
     */
    public interface CheckListener {
        void onRequestSent();

        void onResultReceived();
    }

    /**
     * Must be set before initialize, isRecallEnabled, isCallSupported or startCallService run,
     * because they read its preferences without a null check.
     */
    public ThemeManager elevatorRepository;
    /**
     * Registered elevators that scanned ids are matched against; an elevator's position in this
     * list becomes elevatorIndex.
     */
    public ArrayList<Elevator> elevators = new ArrayList<>();
    /**
     * Registered elevators seen by the scan, each added once in order of first sighting.
     * Elevator.equals compares only ids, so contains matches by id.
     */
    public final List<Elevator> recentElevators = new ArrayList<>();
    /**
     * While this is non-null, handleScanResult starts no automatic call; stopCallService clears
     * it.
     */
    public c_2 advertiser;
    /**
     * Set when a GATT session starts; while it is true, scan results open no registration session
     * and make no automatic call.
     */
    public volatile boolean connectBlocked = false;
    /**
     * Marks a registration session as running, so later scan results in registering mode do not
     * open a second one.
     */
    public volatile boolean inProgress = false;
    /**
     * While true, scan results whose decoded UUID equals rssiUuid add their RSSI to rssiValues, up
     * to 20 samples; the flags are volatile and the list synchronized because scan callbacks touch
     * them.
     */
    public volatile boolean rssiCollecting = false;
    public volatile String rssiUuid = "";
    public final List<Integer> rssiValues = Collections.synchronizedList(new ArrayList<>());
    /**
     * Run by updateFloor before the call time is stamped; the tests stand in for the elevator's
     * answer by running it directly.
     */
    public Runnable responseCallback;
    /**
     * While true, every usable scan result is treated as a registration candidate and the call
     * logic in handleScanResult is skipped.
     */
    public volatile boolean registering = false;
    /**
     * Posted to the main looper when a registration session starts.
     */
    public Runnable showProgress;
    /**
     * True between startCallService and stopCallService; automatic calls are made only while it is
     * set.
     */
    public boolean managerRunning = false;
    /**
     * Index in elevators of the registered elevator most recently matched by a scan.
     */
    public int elevatorIndex = 0;
    public AdvertiseFailListener advertiseFailListener;
    public CheckListener checkListener;
    /**
     * Checked together at start-up; initialize runs only when all of them are granted.
     */
    public final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.POST_NOTIFICATIONS
    };

    /** Registration command data: target floor position, access floor position, direction. */
    public String registrationData = "";
    /**
     * Starts blank and is replaced as scans find elevators in handleScanResult.
     */
    public Elevator currentElevator = new Elevator();
    /**
     * Kept so that startScan and stopCallService can stop the scan that is running.
     */
    public ScanCallback scanCallback;

    public abstract Notification getNotification();

    public abstract void onCurrentElevatorChanged();

    public abstract void showUnregisteredPopup();

    /**
     * Called from handleElevatorInfo with what a registration session read, but only while
     * registering is on.
     */
    public abstract void onElevatorFound(String projectNo, List<String> floorList, int averageRssi);

    /** The elevator took a call for this floor and dong: the recall window opens. */
    public abstract void onElevatorCalled(int floor, int dong);

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("elevator_call", "Elevator call", NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("elevator_call_success", "Elevator call result", NotificationManager.IMPORTANCE_HIGH));
        // Posted so that it runs once the application's own onCreate has set the store.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Without every permission nothing is started here.
            if (DeviceCheckUtil.hasPermissions(this, permissions)) {
                initialize();
            }
        });
    }

    /**
     * The call service starts only when the recall switch is on.
     */
    public void initialize() {
        if (isRecallEnabled()) {
            startCallService();
        }
    }

    /**
     * Reads the "functionOnOff" switch, which defaults to on; ThemeManager.setAppEnabled writes
     * it.
     */
    public boolean isRecallEnabled() {
        return elevatorRepository.preferences.getBoolean("functionOnOff", true);
    }

    public BluetoothAdapter getAdapter() {
        return ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Whether a registration scan can run now; it makes sure the scan runs. */
    public boolean isRegistering() {
        // Starting the scan is a side effect: startScan replaces any scan already running.
        if (!isBluetoothEnabled()) {
            return false;
        }
        startScan();
        return true;
    }

    /**
     * Beacon mode defaults to on. When it is off, or the adapter cannot run multiple
     * advertisements, callElevator falls back to a GATT write.
     */
    public boolean isCallSupported() {
        BluetoothAdapter adapter = getAdapter();
        return elevatorRepository.preferences.getBoolean("isBeaconMode", true)
                && adapter != null && adapter.isMultipleAdvertisementSupported();
    }

    public boolean hasRegistrationData() {
        return !registrationData.isEmpty();
    }

    public Elevator getCurrentElevator() {
        return currentElevator;
    }

    public void startCallService() {
        // The saved elevator wins. With none saved (blank id), the first favorite in list order is
        // used; with neither, no command is built and the previous registrationData stays.
        Elevator elevator = elevatorRepository.getSavedElevator();
        if (elevator.id.isEmpty()) {
            for (Elevator e : elevators) {
                if (e.favorite) {
                    elevator = e;
                    break;
                }
            }
        }
        if (!elevator.id.isEmpty()) {
            buildRegistrationData(elevator);
        }
        // Scanning starts whether or not a command was built, so unregistered elevators are still
        // reported.
        managerRunning = true;
        startScan();
    }

    /** For floors B1,1F,2F,3F with a locked target 3F, access 1F and direction up (0) this is "04020". */
    public void buildRegistrationData(Elevator elevator) {
        // With touchTarget set, the chosen target floor is used, falling back to the residence
        // floor when none is chosen; otherwise the residence floor is used.
        String floor = elevator.touchTarget ? elevator.getTargetFloor() : elevator.residenceFloor;
        // Positions are 1-based list indexes, so a floor missing from floors gives -1 + 1 = 0 and
        // prints as 00; the direction is written as it is.
        registrationData = String.format(Locale.US, "%02d%02d%d", elevator.floors.indexOf(floor) + 1,
                elevator.floors.indexOf(elevator.accessFloor) + 1, elevator.direction);
    }

    public void stopCallService() {
        BluetoothAdapter adapter = getAdapter();
        // getBluetoothLeScanner returns null while Bluetooth is off; the stop is then skipped, but
        // the callback is still dropped.
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
        // Clearing the field lets handleScanResult make automatic calls again after a restart.
        if (advertiser != null) {
            advertiser.c();
            advertiser = null;
        }
        managerRunning = false;
    }

    public void startScan() {
        BluetoothAdapter adapter = getAdapter();
        // There is no scanner when the adapter is missing or off, and then no scan is started.
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        // The previous scan is stopped first so that only one callback stays registered.
        if (scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handleScanResult(result);
            }
        };
        // With null filters, every advertisement in range is reported; low-latency mode gives the
        // quickest results at the cost of power.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
    }

    public void handleScanResult(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        SparseArray<byte[]> manufacturerData = record == null ? null : record.getManufacturerSpecificData();
        // Only the first manufacturer-specific entry is read, and it needs at least 16 bytes for
        // the two longs of the UUID.
        if (manufacturerData == null || manufacturerData.size() == 0 || manufacturerData.valueAt(0).length < 16) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(manufacturerData.valueAt(0));
        // The first 16 bytes, read big-endian (ByteBuffer's default), are the UUID's high and low
        // halves. The text form is lower-case hex with dashes, the same form as the ids stored in
        // elevators.
        String id = new UUID(buffer.getLong(), buffer.getLong()).toString();
        int rssi = result.getRssi();

        // Sampling stops at 20 values.
        if (rssiCollecting && id.equals(rssiUuid) && rssiValues.size() < 20) {
            rssiValues.add(rssi);
        }
        if (registering) {
            if (!inProgress && !connectBlocked) {
                // Both flags are set before connect, so results that arrive while the session
                // opens do not start a second one.
                inProgress = true;
                connectBlocked = true;
                if (showProgress != null) {
                    new Handler(Looper.getMainLooper()).post(showProgress);
                }
                // Mode 1 with no payload is the registration session; callElevator uses mode 0
                // with the command bytes.
                connect(result.getDevice(), 1, null, new ResponseParser(this));
            }
            return;
        }

        Elevator registered = null;
        for (int i = 0; i < elevators.size(); i++) {
            // startsWith, not equals: an elevator id that begins with the scanned UUID text
            // matches, and the first such elevator in list order wins.
            if (elevators.get(i).id.startsWith(id)) {
                registered = elevators.get(i);
                elevatorIndex = i;
                break;
            }
        }
        boolean changed;
        if (registered != null) {
            // Because equals compares ids, edited fields of the same elevator do not count as a
            // change.
            changed = !registered.equals(currentElevator);
            if (!recentElevators.contains(registered)) {
                recentElevators.add(registered);
            }
            // currentElevator now refers to the entry in elevators itself, so updateFloor's
            // callTime stamp lands on that entry and the 15-second hold-off below applies to it.
            currentElevator = registered;
        } else {
            // An unregistered device counts as changed only when its id differs, so the blank
            // elevator is rebuilt once per new device; the popup is requested on every result.
            changed = !id.equals(currentElevator.id);
            if (changed) {
                currentElevator = new Elevator();
                currentElevator.id = id;
            }
            showUnregisteredPopup();
        }
        if (changed) {
            onCurrentElevatorChanged();
        }

        // The RSSI must reach threshold plus sensitivity. The defaults -85 and -5 give -90, so a
        // reading of -60 calls and -95 does not; at least 15000 ms must also have passed since
        // this elevator's last call.
        if (registered != null && managerRunning && advertiser == null && !connectBlocked
                && rssi >= registered.rssiThreshold + registered.callSensitivity
                && System.currentTimeMillis() - registered.callTime > 15000) {
            callElevator(result.getDevice());
        }
    }

    public void callElevator(BluetoothDevice device) {
        Elevator saved = elevatorRepository.getSavedElevator();
        // The saved copy is preferred when it has the same id as currentElevator, so the saved
        // floor choices win over the listed entry.
        buildRegistrationData(saved.id.equals(currentElevator.id) ? saved : currentElevator);
        if (isCallSupported()) {
            advertiser = new c_2(this);
            // The command string is handed to the start callback as well.
            advertiser.a(registrationData, new AdvertiseStartCallback(this, advertiser, registrationData));
        } else {
            // Set before the GATT write starts, so scan results arriving meanwhile make no second
            // call.
            connectBlocked = true;
            // The command goes out as ASCII bytes, so "04020" becomes five bytes.
            connect(device, 0, registrationData.getBytes(StandardCharsets.US_ASCII), new CheckAppResultCallback(this));
        }
    }

    public void connect(BluetoothDevice device, int mode, byte[] data, BleSession.ResponseListener listener) {
        // Every call builds a fresh session, and its payload, reply listener, connect callback and
        // GATT handler are set before a starts the connection.
        BleSession session = new BleSession(this, mode);
        session.data = data;
        session.listener = listener;
        session.c = new DeviceConnectCallback(this);
        session.gattHandler = session.new GattHandler();
        session.a(device, session.gattHandler);
    }

    public void handleElevatorInfo(String uuid, List<String> floors, int rssi) {
        // Session results are dropped once registering is off.
        if (registering) {
            onElevatorFound(uuid, floors, rssi);
        }
    }

    /**
     * Runs responseCallback first, then stamps callTime on the current elevator, which starts the
     * 15-second hold-off in handleScanResult, and finally tells the subclass.
     */
    public static void updateFloor(RegistrationPresenter owner, int floor, int dong) {
        if (owner.responseCallback != null) {
            owner.responseCallback.run();
        }
        owner.getCurrentElevator().callTime = System.currentTimeMillis();
        owner.onElevatorCalled(floor, dong);
    }
}
