/*
 * Runnable that wraps the result of a_2.t, called on the request's context, bitmap and factor, in
 * a BitmapDrawable using the request's resources. If a callback is set, it delivers that drawable
 * through onBlurred.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import app.image.BlurRequest;

public class ImageLoadTask implements Runnable {
    public final BlurRequest request;

    public ImageLoadTask(BlurRequest request) {

        this.request = request;
    }

    @Override
    public void run() {
        Context context = request.context.get();
        BitmapDrawable bitmap = new BitmapDrawable(
                request.resources, c.c.a.b.b.m.a_2.t(
                context, request.bitmap, request.factor
        )
        );
        if (request.callback != null) {
            // The drawable is built on whichever thread runs this task; only the callback is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            request.callback.onBlurred(bitmap);
                        }
                    }
            );
        }
    }
}
