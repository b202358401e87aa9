package f.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ImageLoadTask;
import app.image.BlurRequest;

// Stand-in for the image-blur library's entry point: a(ctx) gives a composer holding the blur
// factor; a(bitmap).a(view) blurs off the main thread and sets the result on the view.
public class a_2 {

    public static b_2 a(Context ctx) {
        return new b_2(ctx);
    }

    public static class b_2 {
        private final Context context;
        public final f.a.a.c.b_2 c = new f.a.a.c.b_2();

        b_2(Context context) {
            this.context = context;
        }

        public a_3 a(Bitmap bitmap) {
            return new a_3(context, bitmap, c);
        }
    }

    public static class a_3 {
        private final Context context;
        private final Bitmap bitmap;
        private final f.a.a.c.b_2 factor;

        a_3(Context context, Bitmap bitmap, f.a.a.c.b_2 factor) {
            this.context = context;
            this.bitmap = bitmap;
            this.factor = factor;
        }

        public void a(ImageView view) {
            BlurRequest request = new BlurRequest(context, bitmap, factor, view::setImageDrawable);
            new Thread(new ImageLoadTask(request)).start();
        }
    }
}
