package h.a.a.a.i2;

// Stand-in for the BLE GATT library's received packet: the notified bytes.
public class a_2 {
    public final byte[] b;

    public a_2(byte[] b) {
        this.b = b;
    }
}
