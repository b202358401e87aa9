package c.f.a;

import android.content.Context;
import android.content.pm.PackageManager;

import com.scottyab.rootbeer.util.QLog;

import java.io.File;
import java.util.List;

// Stand-in for the root-detection library's checker: installed packages and binaries on the su
// paths of a_2.c. Field b is its debug-log flag, handed on to the native check.
public class b_2 {
    private final Context context;
    public boolean b = true;

    public b_2(Context ctx) {
        this.context = ctx;
    }

    /** True when any of the packages is installed. */
    public boolean b(List<String> packages) {
        PackageManager pm = context.getPackageManager();
        boolean found = false;
        for (String name : packages) {
            try {
                pm.getPackageInfo(name, 0);
                QLog.v(name + " is installed");
                found = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return found;
    }

    /** True when the binary exists in any of the su paths. */
    public boolean a(String binaryName) {
        boolean found = false;
        for (String path : a_2.c) {
            if (new File(path + binaryName).exists()) {
                QLog.v(path + binaryName + " binary detected!");
                found = true;
            }
        }
        return found;
    }
}
