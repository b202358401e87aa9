package a.j.a;

import android.app.Activity;

import c.c.a.b.b.m.a_2;

// Stand-in for the support library's fragment-host activity base class: a plain Activity that hands
// the user's answer to a permission request on to the helper stand-in c.c.a.b.b.m.a_2.
public class d_2 extends Activity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        a_2.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
