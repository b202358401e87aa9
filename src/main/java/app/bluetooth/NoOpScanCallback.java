/*
 * Stateless shared singleton implementing f_2. Its only method ignores the device and rssi it
 * receives.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import h.a.a.a.h2.f_2;

/** NoOp 콜백 */
public final class NoOpScanCallback implements f_2 {
    public static final NoOpScanCallback INSTANCE = new NoOpScanCallback();
    private NoOpScanCallback() {}

    @Override
    public final void a(BluetoothDevice device, int rssi) {}
}
