/*
 * Carries one blur job from the caller to the code that runs it. Resources are captured when the
 * request is built, while the context is held only weakly, so a queued request does not keep the
 * context reachable.
 */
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
public class BlurRequest {
    /**
     * Captured at construction, so it stays reachable when the weakly held context has been
     * collected.
     */
    public final Resources resources;
    /**
     * Use get() to read the context; it returns null once the context has been collected.
     */
    public final WeakReference<Context> context;
    public final f.a.a.c.b_2 factor;
    public final Bitmap bitmap;
    public final Callback callback;

    public BlurRequest(Context context, Bitmap bitmap, f.a.a.c.b_2 factor, Callback callback) {
        this.resources = context.getResources();
        this.context = new WeakReference<>(context);
        this.factor = factor;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    public interface Callback {
        void onBlurred(BitmapDrawable drawable);
    }
}
