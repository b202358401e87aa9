/*
 * Permission screen whose static checkRootAndProceed runs a chain of root checks and then either
 * blocks the app or starts it. The checks run in order, and the first positive one ends the chain:
 * two rootBeer.b lookups, a rootBeer.a lookup, getprop properties, read-write mounts, test-keys
 * build tags, which su, a native probe, and a second rootBeer.a lookup. Only when every check is
 * negative does it initialize the app, open MainActivity and finish. Otherwise a dialog that
 * cannot be cancelled finishes the activity when OK is pressed.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.base.BaseActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

public class PermissionActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * Runs on the calling thread. Each shell command is started and its whole output is read
     * before the next check begins.
     */
    public static void checkRootAndProceed(final PermissionActivity activity) {
        c.f.a.b_2 rootBeer = new c.f.a.b_2(activity);

        // Only the break from the innermost check sets this to false. Every other path out of the
        // labeled block falls through to the assignment of true at its end.
        boolean isRooted;
        rootCheck: {
            ArrayList<String> rootManagementApps = new ArrayList<>();
            rootManagementApps.addAll(Arrays.asList(c.f.a.a_2.a));
            if (!rootBeer.b(rootManagementApps)) {
                ArrayList<String> dangerousApps = new ArrayList<>();
                dangerousApps.addAll(Arrays.asList(c.f.a.a_2.b));
                if (!rootBeer.b(dangerousApps) && !rootBeer.a("su")) {
                    // System properties that indicate an insecure build
                    HashMap<String, String> dangerousProps = new HashMap<>();
                    dangerousProps.put("ro.debuggable", "1");
                    dangerousProps.put("ro.secure", "0");
                    String[] propLines;
                    try {
                        InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                        if (inputStream != null) {
                            // With the \A delimiter, the Scanner returns the whole output as one
                            // token, which is then split into lines. Empty output makes next throw
                            // NoSuchElementException, which is caught, and the null result counts
                            // as no dangerous property.
                            propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            propLines = null;
                        }
                    } catch (IOException | NoSuchElementException e) {
                        e.printStackTrace();
                        propLines = null;
                    }
                    boolean dangerousPropFound = false;
                    if (propLines != null) {
                        for (String line : propLines) {
                            for (String key : dangerousProps.keySet()) {
                                // Lines are matched by substring. For example, the line
                                // [ro.secure]: [0] contains the key ro.secure and the bracketed
                                // value [0], so it is flagged, while [ro.secure]: [1] is not.
                                if (line.contains(key)) {
                                    String badValue = "[" + dangerousProps.get(key) + "]";
                                    if (line.contains(badValue)) {
                                        QLog.v(key + " = " + badValue + " detected!");
                                        dangerousPropFound = true;
                                    }
                                }
                            }
                        }
                    }
                    if (!dangerousPropFound) {
                        // System paths that must not be mounted read-write
                        String[] mountLines;
                        try {
                            InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                            if (inputStream != null) {
                                mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                            } else {
                                mountLines = null;
                            }
                        } catch (IOException | NoSuchElementException e) {
                            e.printStackTrace();
                            mountLines = null;
                        }
                        boolean rwPathFound = false;
                        if (mountLines != null) {
                            for (String line : mountLines) {
                                // Fields come from splitting on single spaces, with field 1 as the
                                // mount point and field 3 as the options. For example, /dev/x /y
                                // ext4 ro,seclabel 0 0 gives /y and ro,seclabel. Lines with fewer
                                // than four fields are logged and skipped.
                                String[] parts = line.split(" ");
                                if (parts.length < 4) {
                                    QLog.e("Error formatting mount line: " + line);
                                } else {
                                    String mountPoint = parts[1];
                                    String mountOptions = parts[3];
                                    for (String path : c.f.a.a_2.d) {
                                        // Mount points are compared to each entry of c.f.a.a_2.d
                                        // without regard to case. An option list such as ro,rw
                                        // matches, because each comma-separated option is compared
                                        // to rw.
                                        if (mountPoint.equalsIgnoreCase(path)) {
                                            String[] options = mountOptions.split(",");
                                            for (String option : options) {
                                                if (option.equalsIgnoreCase("rw")) {
                                                    QLog.v(path + " path is mounted with rw permissions! " + line);
                                                    rwPathFound = true;
                                                    // Leaves only the option loop. The remaining paths
                                                    // and lines are still scanned, but the flag can no
                                                    // longer be cleared.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!rwPathFound) {
                            String buildTags = Build.TAGS;
                            // Null tags count as having no test-keys. Tags that contain test-keys
                            // end the chain as rooted.
                            if (!(buildTags != null && buildTags.contains("test-keys"))) {
                                Process process = null;
                                boolean suFound;
                                try {
                                    process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                    InputStream inputStream = process.getInputStream();
                                    InputStreamReader reader = new InputStreamReader(inputStream);
                                    // Any output line counts as found. Any Throwable, including a
                                    // failed exec, counts as not found, and the process is
                                    // destroyed in every case.
                                    suFound = new BufferedReader(reader).readLine() != null;
                                } catch (Throwable e) {
                                    suFound = false;
                                } finally {
                                    if (process != null) {
                                        process.destroy();
                                    }
                                }
                                if (!suFound) {
                                    boolean nativeRootFound;
                                    // If the native library did not load, the native probe counts
                                    // as negative instead of stopping the chain.
                                    if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                                        QLog.e("We could not load the native library to test for root");
                                        nativeRootFound = false;
                                    } else {
                                        int length = c.f.a.a_2.c.length;
                                        String[] suPaths = new String[length];
                                        // Appends su to each entry of c.f.a.a_2.c, giving one
                                        // candidate per entry in the same order.
                                        for (int i = 0; i < length; i++) {
                                            suPaths[i] = c.f.a.a_2.c[i] + "su";
                                        }
                                        RootBeerNative rootBeerNative = new RootBeerNative();
                                        try {
                                            rootBeerNative.setLogDebugMessages(rootBeer.b);
                                            // The checker's b field is passed as the debug-logging
                                            // flag. A positive count means a candidate was found,
                                            // and a link failure counts as negative.
                                            nativeRootFound = rootBeerNative.checkForRoot(suPaths) > 0;
                                        } catch (UnsatisfiedLinkError e) {
                                            nativeRootFound = false;
                                        }
                                    }
                                    if (!nativeRootFound && !rootBeer.a("magisk")) {
                                        isRooted = false;
                                        break rootCheck;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any check above is positive, because each positive case skips the
            // remaining nested checks.
            isRooted = true;
        }

        if (isRooted) {
            String message = activity.getString(R.string.common_text_rooting);
            // Pressing OK finishes the activity without initializing the app. Since the dialog
            // cannot be cancelled, this is the only way to leave it.
            DialogInterface.OnClickListener onClickListener = (di, which) -> activity.finish();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.common_text_ok, onClickListener);
            builder.setCancelable(false);
            builder.show();
        }
        else {
            // The app is initialized before MainActivity opens. Finishing this activity removes
            // it, so pressing back does not return here.
            activity.app.initialize();

            activity.openActivity(MainActivity.class);
            activity.finish();
        }
    }
}
