package network;

import android.net.NetworkInfo;

/**
 * Told when the device's connection changes to Wi-Fi, to mobile data, or to none.
 */
public interface NetworkListener {

    void onWifiConnected(NetworkInfo info);

    void onMobileConnected(NetworkInfo info);

    void onDisconnected(NetworkInfo info);
}
