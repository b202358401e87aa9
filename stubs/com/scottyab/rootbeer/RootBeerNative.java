package com.scottyab.rootbeer;

// Stand-in for the root-detection library's native bridge. a tells whether its native library
// loaded; it is not shipped here, so a stays false and the app skips the native check.
public class RootBeerNative {
    public static boolean a;

    static {
        try {
            System.loadLibrary("toolChecker");
            a = true;
        } catch (UnsatisfiedLinkError e) {
            a = false;
        }
    }

    public native int checkForRoot(Object[] paths);

    public native int setLogDebugMessages(boolean debug);
}
