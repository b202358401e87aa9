package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A blur request: the bitmap to blur, the blur factor and the callback that receives the result.
 * ImageLoadTask carries it out.
 */
public class c_2 {
    public final Resources a;
    public final WeakReference<Context> b;
    public final f.a.a.c.b_2 c;
    public final Bitmap d;
    public final c_2.a_3 e;

    public c_2(Context context, Bitmap bitmap, f.a.a.c.b_2 factor, c_2.a_3 callback) {
        this.a = context.getResources();
        this.b = new WeakReference<>(context);
        this.c = factor;
        this.d = bitmap;
        this.e = callback;
    }

    public interface a_3 {
        void a(BitmapDrawable drawable);
    }
}
