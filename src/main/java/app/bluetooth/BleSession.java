/*
 * GATT session whose inner handler finds a fixed service with one write and one read
 * characteristic, sends a mode-dependent opening request once connected, and decodes
 * four-byte-headed replies into listener calls. Mode 0 sends fixed prefix bytes followed by the
 * caller-set data array, mode 1 sends a fixed four-byte request, and any other mode calls b().a()
 * instead. The listener and data fields are shared with the code that creates the session, and
 * data must be non-null before a mode 0 handshake. A delivered reply clears listener, so each
 * listener fires at most once per reply.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import h.a.a.a.g2;
import h.a.a.a.i2.a_2;
import h.a.a.a.j1;
import h.a.a.a.v1;

import java.util.UUID;

public class BleSession extends j1 {
  public int mode;
  public BleSession.GattHandler gattHandler;
  public ResponseListener listener;
  public byte[] data;
  public interface ResponseListener {
    void onData(byte[] data);
    void onResult(int major, int minor);
    void onFailure();
  }

  public BleSession(Context context, int mode) {
    super(context);
    this.mode = mode;
  }

  public class GattHandler extends j1.b_2 {
      public final UUID serviceUuid = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
      public final UUID rxCharUuid = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
      public final UUID txCharUuid = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;

    /** Picks the write and read characteristics from the service; the read one is listened to. */
    @Override
    public BluetoothGattCharacteristic a(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) return null;
        writeCharacteristic = service.getCharacteristic(rxCharUuid);
        readCharacteristic = service.getCharacteristic(txCharUuid);
        // Returns null when the service or the write characteristic is missing. Otherwise it
        // returns the read characteristic, which may itself be null.
        return writeCharacteristic == null ? null : readCharacteristic;
    }

    public void onConnected(BluetoothDevice device) {
        sendHandshake();
    }


    public final void sendHandshake() {
        switch (mode) {
            case 0:
                if (listener != null) {
                    listener.onFailure();
                }
                // The prefix fills indices 0 to 3 and data is copied from index 4, so a 6-byte
                // data array yields a 10-byte write. Data of four bytes or fewer is not sent, and
                // b().a() is called instead.
                byte[] a = new byte[4 + data.length];
                a[0] = 0x48;
                a[1] = 0x45;
                a[2] = 0x43;
                a[3] = 0x61;
                if (data.length > 4) {
                    System.arraycopy(data, 0, a, 4, data.length);
                    writeBytes(a);
                } else {
                    b().a();
                }
                break;
            case 1:
                writeBytes(new byte[] {0x48, 0x45, 0x47, 0x49});
                break;
            default:
                b().a();
                break;
        }
    }

    public final void onPacketReceived(BluetoothDevice device, a_2 packet) {
      byte[] value = packet.b;
      if (value == null || value.length < 4) return;
      int cmdMajor = value[0] & 0xFF;
      int cmdMinor = value[1] & 0xFF;
      int retrunMajor = value[2] & 0xFF;
      int returnMinor = value[3] & 0xFF;
      // Bytes 0 and 1 form the command and bytes 2 and 3 the return code, both big-endian. For
      // example, {0x48,0x45,0x52,0x65,...} gives cmd 0x4845 and returnCode 0x5265.
      int cmd = cmdMajor << 8 | cmdMinor;
      int returnCode = retrunMajor << 8 | returnMinor;
      // 'HE' 헤더가 아니면 무시
      if (cmd != 0x4845) return;
      switch (returnCode) {
        case 0x5265:
          if (value.length < 6) {
            b().a();
            return;
          }

          int floor = value[4] & 0xFF;
          int dong = value[5] & 0xFF;

          if (listener != null) {
            listener.onResult(floor,  dong);
          }
          listener = null;
          b().a();
          break;
        case 0x4749:
          if(listener != null && value.length >= 5) {
            // Byte 4 holds the payload length and the payload starts at byte 5. A length larger
            // than the bytes actually present drops the reply, but b().a() is still reached.
            int lenghtIdx = value[4] & 0xFF;
            if (lenghtIdx <= value.length - 5) {
              byte[] byteData = new byte[lenghtIdx];
              System.arraycopy(value, 5, byteData, 0, byteData.length);
              listener.onData(byteData);
              listener = null;
            }
          }
          b().a();
          break;
        default:
          break;
      }
    }

    public final void writeBytes(byte[] value) {
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (characteristic == null) return;
        // 쓰기 요청을 만들어 큐에 넣음
        g2 request = new g2(v1.a_2.WRITE, characteristic, value, 0, value.length,
                characteristic.getWriteType());
        request.o(BleSession.this.b);
        request.g = NoOpDisconnectCallback.INSTANCE;
        request.a();
    }

  }
}
