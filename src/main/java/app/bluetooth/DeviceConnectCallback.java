/*
 * When b() fires, it restarts scanning on the presenter right away. It also clears the presenter's
 * connectBlocked flag five seconds later through a Handler on the calling thread.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import h.a.a.a.j2.b_2;

public class DeviceConnectCallback implements b_2 {

  public final RegistrationPresenter owner;

  public DeviceConnectCallback(RegistrationPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void b(BluetoothDevice device, int flag) {
    new Handler().postDelayed(() -> owner.connectBlocked = false, 5000);
    owner.startScan();
  }
}
