package c.c.a.b.b.m;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.List;

import c.e.a.b_2;

// Stand-in for the helper library's statics: permission request (answered through the activity
// base stand-in a.j.a.d_2), battery-optimisation check, box blur of a bitmap, and a brief screen
// wake-up.
public class a_2 {
    private static final int PERMISSION_REQUEST_CODE = 2000;
    private static b_2 pending;

    /** Asks the activity for the permissions not yet granted; the listener hears the outcome. */
    public static void f(Context ctx, b_2 listener, String rationale, String[] perms) {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ctx.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        if (denied.isEmpty()) {
            listener.a();
            return;
        }
        if (ctx instanceof Activity) {
            pending = listener;
            ((Activity) ctx).requestPermissions(denied.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        } else {
            listener.b(denied);
        }
    }

    /**
     * The user has answered the request: the listener that asked hears the outcome once. An
     * interrupted prompt answers with no permissions and counts as a refusal.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
        b_2 listener = pending;
        if (requestCode != PERMISSION_REQUEST_CODE || listener == null) {
            return;
        }
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(perms[i]);
            }
        }
        if (perms.length > 0 && denied.isEmpty()) {
            listener.a();
        } else {
            listener.b(denied);
        }
    }

    public static boolean r(Context ctx) {
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        return pm.isIgnoringBatteryOptimizations(ctx.getPackageName());
    }

    /** A copy of the bitmap blurred by a box of radius factor.c (two passes, rows then columns). */
    public static Bitmap t(Context ctx, Bitmap bitmap, f.a.a.c.b_2 factor) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (factor.c > 0) {
            int[] rows = new int[w * h];
            boxPass(pixels, rows, w, h, factor.c, true);
            boxPass(rows, pixels, w, h, factor.c, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int radius, boolean alongRows) {
        int length = alongRows ? w : h;
        int lines = alongRows ? h : w;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int alpha = 0, red = 0, green = 0, blue = 0;
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                for (int k = from; k <= to; k++) {
                    int p = in[alongRows ? line * w + k : k * w + line];
                    alpha += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    green += (p >> 8) & 0xFF;
                    blue += p & 0xFF;
                }
                int n = to - from + 1;
                out[alongRows ? line * w + i : i * w + line] =
                        (alpha / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void a(Context ctx) {
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:wakeScreen");
        lock.acquire(3000L);
    }
}
