/*
 * Launches the app through its launcher intent and follows up to three screens the way a phone
 * would. Each screen is set up with the intent that opened it, then given time to open the next
 * one. show() then prints the content view tree and tries to render the whole window into an image
 * file. A failed render is caught and printed, so the walk goes on to the next screen.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric from the manifest's launcher activity and follows it the way a
 * phone would, printing each screen's views and writing target/screen-N.png where it can draw.
 * Run with: mvn -B -q test -Dtest=StartApp (surefire's default includes leave this class out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 3; screen++) {
            // The class named by the intent is loaded by name and must be an Activity subclass, or
            // asSubclass throws.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Lets the screen's own timers and threads run for up to 5 s, until it opens the next one.
            intent = null;
            // 50 rounds of 100 ms. The real sleep lets background threads progress, and idleFor
            // advances the fake clock that posted delays wait on.
            for (int i = 0; i < 50 && intent == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Only the first activity the screen started is followed; getNextStartedActivity
                // also removes it from the recorded queue.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Printed after the wait, so each screen shows its state when it opened the next one,
            // or after 5 s.
            show(screen, activity);
        }
    }

    private static void show(int screen, Activity activity) {
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root.findViewById(android.R.id.content), "  ");
        try {
            // Measuring and laying out at exactly 360 by 640 pixels gives the views a size;
            // without this they would draw nothing.
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 640);
            Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must exist or
            // the stream throws into the catch below.
            File file = new File("target/screen-" + screen + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  picture: " + file);
        } catch (Throwable e) {
            System.out.println("  (no picture on this machine: " + e + ")");
        }
    }

    private static void print(View view, String indent) {
        // Views without an id print no name. The others print the resource entry name, for example
        // "#textViewOK".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
