package c.c.b.h.e.k;

// Stand-in for the crash-report core: holds the data-collection arbiter.
public class f0 {
    public final l0 c_4;

    public f0(l0 c_4) {
        this.c_4 = c_4;
    }
}
