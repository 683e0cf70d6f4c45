// Stand-in for the obfuscated outside call u12b.uecued.l.w(Activity), which the old home screen
// (activities/mainActivity/MainActivity) makes before super.onCreate. Its library cannot be identified and is not
// served, so the call does nothing here.
package u12b.uecued;

import android.app.Activity;

public class l {
    public static void w(Activity activity) {
    }
}
