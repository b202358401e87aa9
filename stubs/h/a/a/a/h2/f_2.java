package h.a.a.a.h2;

import android.bluetooth.BluetoothDevice;

// Stand-in for the BLE GATT library's rssi-read observer.
public interface f_2 {
    void a(BluetoothDevice device, int rssi);
}
