package note.alvilio.com.shared;

import android.content.Context;

import app.notes.storage.ConnectivityHelper;

/**
 * Network and camera checks under the names the A dialogs use; the code is ConnectivityHelper.
 */
public class DeviceMethods extends ConnectivityHelper {

    public static boolean checkForInternet(Context context) {
        return isInternetAvailable(context);
    }

    public static boolean hasCamera(Context context) {
        return isCameraAvailable(context);
    }
}
