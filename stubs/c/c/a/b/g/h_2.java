package c.c.a.b.g;

// Stand-in for the task library's completion source: its result can be set once.
public class h_2<T> {
    private boolean done;
    private T result;

    public synchronized boolean b(T result) {
        if (done) {
            return false;
        }
        this.result = result;
        done = true;
        return true;
    }
}
