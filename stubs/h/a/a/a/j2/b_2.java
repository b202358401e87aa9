package h.a.a.a.j2;

import android.bluetooth.BluetoothDevice;

// Stand-in for the BLE GATT library's disconnect observer.
public interface b_2 {
    void b(BluetoothDevice device, int reason);
}
