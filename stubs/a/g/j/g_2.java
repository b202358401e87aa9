package a.g.j;

import android.app.Notification;

// Stand-in for the support library's decorated custom-view notification style: the framework's
// own DecoratedCustomViewStyle.
public class g_2 extends Notification.DecoratedCustomViewStyle {
}
