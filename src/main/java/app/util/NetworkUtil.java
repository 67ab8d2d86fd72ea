/*
 * Reports connectivity through the Android ConnectivityManager and exposes a shared hostname
 * verifier that defers to the platform default. Failures while querying the system service are
 * swallowed and reported as not connected.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import javax.net.ssl.HostnameVerifier;

public class NetworkUtil {

    /**
     * Returns the state of the network of the given type, or null when no such network exists or
     * any exception occurs, including a missing ConnectivityManager.
     */
    private static State getNetworkState(Context context, int type) {
        try {

            final ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(type);
            return networkInfo == null ? null : networkInfo.getState();

        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isWifiConnected(Context context) {

        State state = getNetworkState(context, ConnectivityManager.TYPE_WIFI);

        // A Wi-Fi link that is still connecting also counts as connected; a null state gives
        // false.
        return state == State.CONNECTED || state == State.CONNECTING;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // Looks only at the active network, whatever its type; errors are logged and give
            // false.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            TfUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * One shared instance serves all callers; it holds no state of its own.
     */
    public static final HostnameVerifier HOSTNAME_VERIFIER = new DelegatingHostnameVerifier();
}
