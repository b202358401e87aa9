package c.e.a;

import java.util.List;

// Stand-in for the permission library's listener: a() all granted, b(denied) some refused.
public interface b_2 {
    void a();

    void b(List<String> denied);
}
