/*
 * Exposes the inherited camera check as hasCamera and returns isCameraAvailable's result
 * unchanged.
 */
package note.alvilio.com.shared;

import android.content.Context;

import app.notes.storage.ConnectivityHelper;

/**
 * The camera check under the name the A dialogs use; the code is ConnectivityHelper.
 */
public class DeviceMethods extends ConnectivityHelper {

    public static boolean hasCamera(Context context) {
        return isCameraAvailable(context);
    }
}
