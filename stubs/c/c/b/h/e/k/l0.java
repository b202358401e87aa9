package c.c.b.h.e.k;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import c.c.a.b.g.h_2;
import c.c.b.c_2;

// Stand-in for the crash-report data-collection arbiter: the stored on/off setting (g, kept in
// real SharedPreferences a), the manifest default, and a task completed once collection is on.
public class l0 {
    private static final String KEY = "firebase_crashlytics_collection_enabled";

    public final c_2 b;
    public final SharedPreferences a;
    public Boolean g;
    public final Object c_4 = new Object();
    public boolean e;
    public h_2<Void> d = new h_2<>();

    public l0(c_2 app) {
        b = app;
        a = app.a_6.getSharedPreferences("crash_report_settings", Context.MODE_PRIVATE);
        g = a.contains(KEY) ? a.getBoolean(KEY, true) : null;
        e = b();
        if (e) {
            d.b(null);
        }
    }

    /** The manifest meta-data setting; on when the manifest says nothing. */
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(KEY)) {
                return info.metaData.getBoolean(KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Boolean.TRUE;
    }

    public boolean b() {
        return g != null ? g : a(b.a_6);
    }
}
