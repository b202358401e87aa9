package c.c.b.h;

import c.c.b.h.e.k.f0;

// Stand-in for the crash-report component the app asks the container for: holds its core.
public class d_2 {
    public final f0 a;

    public d_2(f0 a) {
        this.a = a;
    }
}
