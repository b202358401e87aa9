package h.a.a.a.h2;

import android.bluetooth.BluetoothDevice;

// Stand-in for the BLE GATT library's request-done observer.
public interface j_2 {
    void a(BluetoothDevice device);
}
