package a.g.j;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

// Stand-in for the support library's notification builder: collects what the app sets and
// builds the notification with android.app.Notification.Builder on the given channel.
public class f_2 {
    private final Context context;
    private final String channelId;
    private CharSequence text;
    private CharSequence title;
    private g_2 style;

    public Notification N = new Notification();
    public boolean m = true;
    public RemoteViews F;
    public int l;

    public f_2(Context ctx, String channelId) {
        this.context = ctx;
        this.channelId = channelId;
        N.when = System.currentTimeMillis();
    }

    public f_2 d(CharSequence text) {
        this.text = text;
        return this;
    }

    public f_2 f(CharSequence title) {
        this.title = title;
        return this;
    }

    public f_2 e(g_2 style) {
        this.style = style;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(N.icon)
                .setWhen(N.when)
                .setShowWhen(m)
                .setPriority(l)
                .setContentTitle(title)
                .setContentText(text);
        if (F != null) {
            builder.setCustomContentView(F);
        }
        if (style != null) {
            builder.setStyle(style);
        }
        return builder.build();
    }
}
