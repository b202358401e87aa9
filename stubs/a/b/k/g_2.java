package a.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

// Stand-in for the support library's alert dialog: its builder shows a framework AlertDialog
// from the title, message, positive button and cancelable flag set on a_6.
public class g_2 {

    public static class a_2 {
        public final AlertController.b_2 a_6;

        public a_2(Context ctx) {
            a_6 = new AlertController.b_2(ctx);
        }

        public AlertDialog c() {
            AlertDialog dialog = new AlertDialog.Builder(a_6.a)
                    .setTitle(a_6.f)
                    .setMessage(a_6.h)
                    .setPositiveButton(a_6.i, a_6.j)
                    .setCancelable(a_6.m)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
