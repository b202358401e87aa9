package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

// Stand-in for the support library's alert controller: only its parameter holder, which
// a.b.k.g_2.a_2 turns into a framework AlertDialog.
public class AlertController {

    public static class b_2 {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean m = true;

        public b_2(Context a) {
            this.a = a;
        }
    }
}
