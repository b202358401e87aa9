package h.a.a.a;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

import h.a.a.a.i2.a_2;

// Stand-in for the BLE GATT library's connection manager: connects, discovers services, lets the
// handler pick its characteristics, enables notifications on the one it returns, then hands on
// every notification; on disconnect it closes the gatt and tells observer c.
public class j1 {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private b_2 handler;
    public BluetoothGatt b;
    public h.a.a.a.j2.b_2 c;

    public j1(Context ctx) {
        this.context = ctx;
    }

    public static abstract class b_2 {
        /** Picks the characteristics from the discovered services; returns the one to listen to, or null. */
        public abstract BluetoothGattCharacteristic a(BluetoothGatt gatt);

        public abstract void onConnected(BluetoothDevice device);

        public abstract void onPacketReceived(BluetoothDevice device, a_2 packet);
    }

    public void a(BluetoothDevice device, b_2 handler) {
        this.handler = handler;
        device.connectGatt(context, false, callback);
    }

    /** A request that disconnects; nothing happens while not connected. */
    public v1 b() {
        return new v1() {
            @Override
            public void a() {
                BluetoothGatt gatt = b;
                if (gatt != null) {
                    gatt.disconnect();
                }
            }
        };
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                b = gatt;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                b = null;
                if (c != null) {
                    c.b(gatt.getDevice(), status);
                }
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCharacteristic notify = status == BluetoothGatt.GATT_SUCCESS ? handler.a(gatt) : null;
            if (notify == null) {
                gatt.disconnect();
                return;
            }
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(config)) {
                    return; // onDescriptorWrite goes on once the descriptor is written
                }
            }
            handler.onConnected(gatt.getDevice());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (CLIENT_CONFIG.equals(descriptor.getUuid())) {
                handler.onConnected(gatt.getDevice());
            }
        }

        // The framework calls this overload from API 33, the app's minimum.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            handler.onPacketReceived(gatt.getDevice(), new a_2(value));
        }
    };
}
