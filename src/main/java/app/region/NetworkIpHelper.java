/*
 * Answers two questions from the device itself: whether an active network is connected, and a
 * local IPv4 address to report.
 */
package app.region;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkIpHelper {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as not connected;
        // so does a network that exists but is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * This device's own IPv4 address on an interface that is up and not loopback, or null.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                // The first IPv4 address in enumeration order wins and IPv6 addresses are skipped.
                // With Wi-Fi and mobile data both up, that order decides which address is
                // returned.
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // An enumeration failure is logged and falls through to null, the same answer as
            // finding no address.
            Log.e("NetworkIpHelper", "getIpAddress", e);
        }
        return null;
    }
}
