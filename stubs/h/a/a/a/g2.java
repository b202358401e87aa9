package h.a.a.a;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothStatusCodes;

import java.util.Arrays;

import h.a.a.a.h2.j_2;

// Stand-in for the BLE GATT library's write request: writes value[offset..offset+length) to the
// characteristic through the gatt given to o(), then tells g.
public class g2 extends v1 {
    private final BluetoothGattCharacteristic characteristic;
    private final byte[] value;
    private final int writeType;
    private BluetoothGatt gatt;
    public j_2 g;

    public g2(v1.a_2 type, BluetoothGattCharacteristic characteristic, byte[] value, int offset, int length,
              int writeType) {
        this.characteristic = characteristic;
        this.value = Arrays.copyOfRange(value, offset, offset + length);
        this.writeType = writeType;
    }

    public g2 o(BluetoothGatt gatt) {
        this.gatt = gatt;
        return this;
    }

    @Override
    public void a() {
        if (gatt == null) {
            return;
        }
        boolean written = gatt.writeCharacteristic(characteristic, value, writeType) == BluetoothStatusCodes.SUCCESS;
        if (written && g != null) {
            g.a(gatt.getDevice());
        }
    }
}
