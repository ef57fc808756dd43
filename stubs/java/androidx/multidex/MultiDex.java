// Stand-in for androidx.multidex.MultiDex (served only as an .aar). Android 5+ and the JVM load all
// classes without it, as the real library does there, so install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    /**
     * The body is empty here, while the real install does extract and load secondary dex files on
     * Android versions before 5.
     */
    public static void install(Context context) {
    }
}
