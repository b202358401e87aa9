package c.f.a.c;

import android.util.Log;

// Stand-in for the root-detection library's logger: a() debug, c() warning.
public class a_2 {
    private static final String TAG = "RootCheck";

    public static void a(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void c(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
