package c.f.a;

// Stand-in for the root-detection library's constant lists: root-manager apps, apps that need or
// hide root, directories where su binaries live, and system paths that must stay read-only.
public class a_2 {
    public static final String[] a = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.noshufou.android.su",
    };

    public static final String[] b = {
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.devadvance.rootcloak",
            "com.amphoras.hidemyroot",
    };

    public static final String[] c = {
            "/sbin/",
            "/system/bin/",
            "/system/xbin/",
            "/data/local/xbin/",
            "/data/local/bin/",
            "/system/sd/xbin/",
            "/system/bin/failsafe/",
            "/data/local/",
            "/su/bin/",
    };

    public static final String[] d = {
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/etc",
    };
}
