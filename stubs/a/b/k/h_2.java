package a.b.k;

import a.j.a.d_2;

// Stand-in for the support library's compat activity base class: adds nothing to a.j.a.d_2.
public class h_2 extends d_2 {
}
