package c.c.b;

import android.content.Context;

import c.c.b.h.d_2;
import c.c.b.h.e.k.f0;
import c.c.b.h.e.k.l0;

// Stand-in for the crash-report service's app object: the default instance, made from the
// process's current application, with its context and the one crash-report component.
public class c_2 {
    private static c_2 instance;

    public final Context a_6;
    public final Components d;

    private c_2(Context context) {
        a_6 = context;
        d = new Components(new d_2(new f0(new l0(this))));
    }

    public static synchronized c_2 b() {
        // The default instance follows the process's current application, as the service's
        // start-up finds it; the host starts a new application for each test.
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context && (instance == null || instance.a_6 != app)) {
                instance = new c_2((Context) app);
            }
        } catch (ReflectiveOperationException ignored) {
        }
        if (instance == null) {
            throw new IllegalStateException("Default crash-report app is not initialized in this process");
        }
        return instance;
    }

    public void a() {
        if (a_6 == null) {
            throw new IllegalStateException("Crash-report app has no context");
        }
    }

    /** The component container: hands out the crash-report component by its class. */
    public static class Components {
        private final d_2 crashReport;

        Components(d_2 crashReport) {
            this.crashReport = crashReport;
        }

        public <T> T a(Class<T> type) {
            return type.isInstance(crashReport) ? type.cast(crashReport) : null;
        }
    }
}
