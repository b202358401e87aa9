package k.a.a;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import java.nio.charset.StandardCharsets;

// Stand-in for the BLE advertiser library: advertises a payload's ASCII bytes as
// manufacturer-specific data (non-connectable, low latency, high power) until c() stops it.
public class c_2 {
    /** Company id 0xFFFF: the one reserved for tests and internal use, no company's own. */
    private static final int MANUFACTURER_ID = 0xFFFF;

    private final Context context;
    private AdvertiseCallback callback;

    public c_2(Context ctx) {
        this.context = ctx;
    }

    private BluetoothLeAdvertiser advertiser() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter == null ? null : adapter.getBluetoothLeAdvertiser();
    }

    public void a(String payload, AdvertiseCallback callback) {
        BluetoothLeAdvertiser advertiser = advertiser();
        if (advertiser == null) {
            callback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED);
            return;
        }
        this.callback = callback;
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .addManufacturerData(MANUFACTURER_ID, payload.getBytes(StandardCharsets.US_ASCII))
                .build();
        advertiser.startAdvertising(settings, data, callback);
    }

    public void c() {
        BluetoothLeAdvertiser advertiser = advertiser();
        if (advertiser != null && callback != null) {
            advertiser.stopAdvertising(callback);
        }
        callback = null;
    }
}
