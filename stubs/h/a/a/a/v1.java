package h.a.a.a;

// Stand-in for the BLE GATT library's request base: a() carries the request out.
public abstract class v1 {

    public enum a_2 {
        WRITE
    }

    public abstract void a();
}
