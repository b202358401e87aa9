package a.j.a;

import android.app.Activity;

// Stand-in for the support library's fragment-host activity base class: a plain Activity here.
public class d_2 extends Activity {
}
