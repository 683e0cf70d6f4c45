/*
 * Reads the active network's capabilities to classify the connection, and asks the package manager
 * whether any camera exists; isInternetAvailable is a non-OFF test on that classification.
 */
package app.notes.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import note.alvilio.com.shared.Constants;

/**
 * Network and camera checks: getConnectionType answers Constants.INTERNET_OFF (0),
 * INTERNET_MOBILE_DATA (1) or INTERNET_WIFI (2).
 */
public class ConnectivityHelper {

    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network leaves capabilities null, which counts as
        // offline.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) return Constants.INTERNET_OFF;
        // Wi-Fi and ethernet are tested before cellular, so a network with both Wi-Fi and cellular
        // transport reports INTERNET_WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return Constants.INTERNET_WIFI;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return Constants.INTERNET_MOBILE_DATA;
        // Any other transport alone, such as Bluetooth or VPN, counts as offline.
        return Constants.INTERNET_OFF;
    }

    public static boolean isInternetAvailable(Context context) {
        // True for any transport found above, even when the network has no validated internet
        // access.
        return getConnectionType(context) != Constants.INTERNET_OFF;
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
