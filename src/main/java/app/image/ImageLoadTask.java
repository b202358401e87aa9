package app.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import app.image.c_2;

/**
 * Builds the drawable on whichever thread runs this task, then hands it to the callback through a
 * main-looper Handler. With no callback, the drawable is simply discarded.
 */
public class ImageLoadTask implements Runnable {
    public final c_2 request;

    public ImageLoadTask(c_2 request) {

        this.request = request;
    }

    @Override
    public void run() {
        Context context = request.b.get();
        BitmapDrawable bitmap = new BitmapDrawable(
                request.a, c.c.a.b.b.m.a_2.t(
                context, request.d, request.c
        )
        );
        if (request.e != null) {
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            request.e.a(bitmap);
                        }
                    }
            );
        }
    }
}
