package app.zc.com.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds request parameters: the JSON text that goes into the "encode" field (plain or through
 * Encrypt4DES), and the device values some requests carry.
 */
public class ParamsUtils {

    /**
     * What Android reports instead of the real MAC address since 6.0.
     */
    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * HTML escaping is off so characters such as '=' and '&' reach the server as written.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private ParamsUtils() {
    }

    /**
     * One-line JSON object of the map. Null values are left out; an empty or null map gives "{}".
     */
    public static String params(Map<String, ?> params) {
        if (params == null) {
            return "{}";
        }
        return GSON.toJson(params);
    }

    /**
     * True when the phone state permission, needed for IMEI and IMSI, is granted.
     */
    public static boolean checkPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff". It is read from the wlan0 interface when the
     * system hides it, and DEFAULT_MAC is returned when neither source has it.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getAdresseMAC(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && info.getMacAddress() != null && !DEFAULT_MAC.equals(info.getMacAddress())) {
                    return info.getMacAddress();
                }
            }
        } catch (SecurityException ignored) {
            // Falls through to the interface lookup.
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
            // No readable interface.
        }
        return DEFAULT_MAC;
    }
}
