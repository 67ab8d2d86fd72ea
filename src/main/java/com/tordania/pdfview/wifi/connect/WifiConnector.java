/*
 * Wraps the system WifiManager to join, look up and forget saved networks and to read the current
 * connection. connect makes sure Wi-Fi is on, gets a network id by either replacing or reusing a
 * saved configuration found by findConfigurationBySsid, then enables that id. Saved networks are
 * matched by comparing their SSID with the given name wrapped in double quotes, the form quoteSsid
 * produces. getCurrentSsid and getGatewayAddress read the live connection and DHCP data, returning
 * a placeholder or null when nothing usable is there.
 */
package com.tordania.pdfview.wifi.connect;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiConnector {
    private WifiManager wifiManager;
    /**
     * Overwritten by every findConfigurationBySsid call, so it holds the latest list fetched,
     * which may be null.
     */
    private List<WifiConfiguration> configuredNetworks; // 已配置的网络列表

    public WifiConnector(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Security codes follow createConfiguration: 0 open, 1 WEP, 2 WPA; any other value leaves key
     * management unset.
     */
    public boolean connect(String ssid, String password, int security) {
        ensureWifiEnabled(); // 确保无线可用
        int updatedNetworkId;
        // If a saved entry existed and was removed, a fresh configuration with the given password
        // is added. If removal failed or there was no entry, the lookup runs again: a surviving
        // saved entry is reused with its old credentials, otherwise a new one is added.
        if (removeExistingNetwork(ssid)) {
            updatedNetworkId = wifiManager.addNetwork(createConfiguration(ssid, password, security));
        } else {
            WifiConfiguration currentNetworkConfig = findConfigurationBySsid(ssid);
            if (currentNetworkConfig != null) {
                updatedNetworkId = currentNetworkConfig.networkId;
            } else {
                updatedNetworkId = wifiManager.addNetwork(createConfiguration(ssid, password, security));
            }
        }
        // addNetwork returns -1 on failure; the && short-circuits so enableNetwork is never called
        // with -1, and passing true asks the system to disable other networks.
        return updatedNetworkId != -1 && wifiManager.enableNetwork(updatedNetworkId, true);
    }

    /**
     * Returns false both when no saved entry matches and when the removal call is refused.
     */
    public boolean removeExistingNetwork(String ssid) {
        WifiConfiguration currentNetworkConfig = findConfigurationBySsid(ssid);
        return currentNetworkConfig != null && removeNetworkById(currentNetworkConfig.networkId);
    }

    /**
     * Null only when the system service could not be obtained at construction.
     */
    public WifiInfo getConnectionInfo() {
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }

    public void ensureWifiEnabled() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    private String quoteSsid(String ssid) {
        return "\"" + ssid + "\"";
    }

    /**
     * Starts from empty bit sets so only the flags chosen below are set. A saved entry with the
     * same SSID is removed and the change persisted, so this call has a side effect even if the
     * result is never added. The password is wrapped in quotes the same way as the SSID.
     */
    public WifiConfiguration createConfiguration(String ssid, String password, int security) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        wifiConfiguration.SSID = quoteSsid(ssid);
        WifiConfiguration currentNetworkConfig = findConfigurationBySsid(ssid);
        if (currentNetworkConfig != null) {
            wifiManager.removeNetwork(currentNetworkConfig.networkId);
            wifiManager.saveConfiguration();
        }
        if (security == 0) { // 无密码
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (security == 1) { // WEP
            // WEP: the key goes in slot 0, and wepTxKeyIndex 0 selects that slot for sending.
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.wepKeys[0] = quoteSsid(password);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else if (security == 2) { // WPA
            // WPA: the quoted passphrase becomes the pre-shared key, and both TKIP and CCMP are
            // allowed as group and pairwise ciphers.
            wifiConfiguration.preSharedKey = quoteSsid(password);
            wifiConfiguration.hiddenSSID = true;
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        }
        return wifiConfiguration;
    }

    public WifiConfiguration findConfigurationBySsid(String ssid) {
        configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) {
            return null;
        }
        for (WifiConfiguration config : configuredNetworks) {
            // Assumes every saved entry has a non-null SSID; the comparison is exact and
            // case-sensitive.
            if (config.SSID.equals(quoteSsid(ssid))) {
                return config;
            }
        }
        return null;
    }

    public boolean removeNetworkById(int netId) {
        return wifiManager.removeNetwork(netId);
    }

    public String getGatewayAddress() {
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            int d = dhcpInfo.gateway;
            String gatewayAddress = ((d & 0xFF) + "." + ((d >> 8) & 0xFF) + "." + ((d >> 16) & 0xFF) + "." + ((d >> 24) & 0xFF));
            // An all-zero gateway is reported as null, the same as missing DHCP data.
            if (!gatewayAddress.equals("0.0.0.0")) {
                return gatewayAddress;
            }
        }
        return null;
    }

    // 在已配置网络中按网络 id 查找 SSID
    private String lookupSsid(WifiManager wifiManager, WifiInfo wifiInfo) {
        // Returns the saved entry's SSID as stored, in quoted form, or the placeholder when the
        // list is null or empty or no saved id matches the connection's id.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null && configs.size() > 0) {
            for (int i = 0; i < configs.size(); i++) {
                WifiConfiguration config = configs.get(i);
                if (config.networkId == wifiInfo.getNetworkId()) {
                    return config.SSID;
                }
            }
        }
        return UNKNOWN_SSID;
    }

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * Returns the placeholder when there is no connection info or the network id is -1; if the
     * connection itself reports the placeholder text, the saved-network lookup by id is tried
     * instead.
     */
    public String getCurrentSsid() {
        String ssid = UNKNOWN_SSID;
        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
            ssid = wifiInfo.getSSID();
            if (ssid.equals(UNKNOWN_SSID)) {
                ssid = lookupSsid(wifiManager, wifiInfo);
            }
        }
        return ssid;
    }
}
