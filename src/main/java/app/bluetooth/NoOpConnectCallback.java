/*
 * Stateless shared singleton implementing d_2. Its only method ignores the device and status code
 * it receives.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import h.a.a.a.h2.d_2;

/** NoOp 콜백 */
public final class NoOpConnectCallback implements d_2 {
    public static final NoOpConnectCallback INSTANCE = new NoOpConnectCallback();
    private NoOpConnectCallback() {}

    @Override
    public final void a(BluetoothDevice device, int statusCode) {}
}
