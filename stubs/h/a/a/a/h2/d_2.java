package h.a.a.a.h2;

import android.bluetooth.BluetoothDevice;

// Stand-in for the BLE GATT library's connect-result observer.
public interface d_2 {
    void a(BluetoothDevice device, int statusCode);
}
