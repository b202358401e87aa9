/*
 * Stateless shared singleton implementing j_2. BleSession's writeBytes attaches it to each write
 * request, and its method ignores the device.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import h.a.a.a.h2.j_2;

/** NoOp 콜백 */
public final class NoOpDisconnectCallback implements j_2 {
    public static final NoOpDisconnectCallback INSTANCE = new NoOpDisconnectCallback();
    private NoOpDisconnectCallback() {}

    @Override
    public final void a(BluetoothDevice device) {}
}
