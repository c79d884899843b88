/*
 * Gathers device identifiers and build strings: a Wi-Fi MAC address, serial number, IMEI or MEID,
 * IMSI, and the Build display, model and brand values. Many lookups return fixed placeholder
 * strings on failure rather than throwing. getMacAddress takes the WifiInfo value first and, only
 * when that is the masked address, tries the wlan0 network interface and then the sysfs address
 * file. getIMEI picks one of three readers by SDK level and flattens their map result through
 * getTransform into one string.
 */
package app.zc.com.commons.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取设备信息  手机记录唯一标识码
 */
public class DeviceInfoUtils {
    /**
     * Besides being the value compared against, this is what getMacAddress returns when the file
     * fallback throws.
     */
    private static final String marshmallowMacAddress = "02:00:00:00:00:00";
    private static final String fileAddressMac = "/sys/class/net/wlan0/address";
    /**
     * Only getIMSI reads this field, and it is reassigned through initTelephonyManager on each of
     * its calls; the IMEI readers use their own locals.
     */
    private static TelephonyManager telephonyManager;

    /**
     * 获取mac地址
     * <p>
     * 特别说明：6.0+（23）:网络接口实现的get mac方式和通过Wifi管理.getConnectionInfo()存取的mac为02:00:00:00:00:00，
     * 此时先通过网络接口获取，再通过读取wlan0地址文件获取
     *
     * @param context 器件上下文
     * @return mac地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        // Only the masked value triggers the fallbacks; any other non-null address is returned
        // directly, and a missing WifiInfo or address yields all zeros.
        if (wifiInfo != null && marshmallowMacAddress.equals(
                wifiInfo.getMacAddress())) {
            String result = null;
            try {
                // The interface lookup returns null when no wlan0 interface is found or the lookup
                // throws, and an empty string when wlan0 has no hardware address. Only null moves
                // on to the file read, so an empty string is returned as it is.
                result = getsMacAddressByInterface();
                if (result != null) {
                    return result;
                } else {
                    return getMacAddressByFile(wifiMan);
                }
            } catch (IOException e) {
                // Exceptions here can only come from the file read, since the interface lookup
                // catches its own. Both handlers just log, and control falls through to return the
                // masked address.
                Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
            } catch (Exception e) {
                Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }
        } else {
            if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
                return wifiInfo.getMacAddress();
            } else {
                return "00:00:00:00:00:00";
            }
        }
        return marshmallowMacAddress;
    }

    private static String getsMacAddressByInterface() {
        try {
            List<NetworkInterface> all =
                    Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {
                // Names are matched case-insensitively, and the first wlan0 found is used.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X prints each byte as two upper-case hex digits, treating negative
                        // bytes as unsigned. Bytes 0x0A and 0xFF give 0A:FF:, and removing the
                        // trailing colon leaves 0A:FF.
                        builder.append(String.format("%02X:", b));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {
            Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

    /**
     * 通过配置WIFI文件方式获取mac地址
     * 会临时打开wifi，读取后恢复原来的wifi状态
     *
     * @param mWifiManager wifi管理器
     * @return mac地址
     * @throws Exception 错误异常
     */
    private static String getMacAddressByFile(WifiManager mWifiManager) throws Exception {
        String ret;
        // The state is captured before Wi-Fi is forced on so that the finally block can restore
        // it. Only WIFI_STATE_ENABLED counts as on, so any other prior state, such as enabling or
        // unknown, ends with Wi-Fi turned off.
        int wifiState = mWifiManager.getWifiState();

        mWifiManager.setWifiEnabled(true);
        try {
            File fl = new File(fileAddressMac);
            FileInputStream fin = new FileInputStream(fl);
            // The file text is returned without trimming, so a line break at its end stays in the
            // result.
            ret = GetStringFromStream(fin);
            fin.close();
        } finally {
            boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
            mWifiManager.setWifiEnabled(enabled);
        }
        return ret;
    }

    private static String GetStringFromStream(InputStream stream) throws IOException {
        // A null stream yields this placeholder text rather than null.
        String ret = "No Contents";
        if (stream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[2048];
            try {
                // Bytes are decoded as UTF-8 and copied in 2048-char chunks until read returns -1;
                // the finally block closes the stream even when reading fails.
                Reader reader = new BufferedReader(
                        new InputStreamReader(stream, StandardCharsets.UTF_8));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                stream.close();
            }
            ret = writer.toString();
        }
        return ret;
    }

    //initialize telephony service
    private static void initTelephonyManager(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取手机系统版本号
     */
    public static String getSystemVersion() {
        return Build.DISPLAY;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 通过反射获取手机sn 不过并不是所有手机都支持
     */
    public static String getSn(Context context) {
        String sn = null;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Because
            // get is static, the object passed to invoke is ignored. Any failure, including a
            // missing class or method, returns null.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            Object invoke = getMethod.invoke(systemProperties, "ro.serialno");
            sn = (String) invoke;
        } catch (Exception e) {
            return null;
        }
        return sn;
    }

    /**
     * 获取imei|MEID号 6.0系统以前使用
     */

    @SuppressLint("MissingPermission")
    public static String getImeiOrMeid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getDeviceId() : "00";
    }

    /**
     * 获取imei号  8.0系统以下
     */

    @SuppressLint({"MissingPermission", "PrivateApi"})
    @TargetApi(Build.VERSION_CODES.M)
    private static Map getImei(Context context) {
        Map<String, String> ImeiAndMeid = new HashMap<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // The two-argument get returns its second argument when the property is unset, so a
            // missing property comes back as an empty string and takes the fallback branch.
            Method get = systemPropertiesClass.getMethod("get", String.class, String.class);

            String imeiS = (String) get.invoke(null, "ril.gsm.imei", "");

            //ril.gsm.imei与双卡无关  多卡id用逗号隔开
            if (StringUtil.isNotEmpty(imeiS)) {
                // The property can hold several comma-separated ids, of which the first two are
                // kept. For "111,222,333", imei1 is 111 and imei2 is 222. For ",", split drops
                // trailing empty strings and returns an empty array, which takes the fallback. For
                // ",222", the first entry is empty, so imei1 gets the fallback and 222 is dropped.
                String[] split = imeiS.split(",");
                if (split.length > 0) {
                    if (StringUtil.isNotEmpty(split[0])) {
                        ImeiAndMeid.put("imei1", split[0]);
                        if (split.length > 1 && StringUtil.isNotEmpty(split[1])) {
                            ImeiAndMeid.put("imei2", split[1]);
                        }
                    } else {
                        ImeiAndMeid.put("imei1", "000000000000000");
                    }
                } else {
                    ImeiAndMeid.put("imei1", "000000000000000");
                }


            } else {
                ImeiAndMeid.put("imei1", "000000000000000");
            }
        } catch (ClassNotFoundException e) {
            // Each reflection failure is handled the same way, leaving only the zero-filled imei1
            // in the map.
            ImeiAndMeid.put("imei1", "000000000000000");

        } catch (NoSuchMethodException e) {

            ImeiAndMeid.put("imei1", "000000000000000");

        } catch (IllegalAccessException e) {

            ImeiAndMeid.put("imei1", "000000000000000");

        } catch (InvocationTargetException e) {

            ImeiAndMeid.put("imei1", "000000000000000");

        }

        return ImeiAndMeid;

    }

    /**
     * 获取imei号  8.0系统
     */

    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.O)
    public static Map getIMEIforO(Context context) {
        Map<String, String> imeiAndMeid = new HashMap<>();

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // Slots 0 and 1 are read separately. A second IMEI is stored only when the first is
        // non-empty, so imei2 never appears on its own.
        String imei1 = telephonyManager.getImei(0);
        String imei2 = telephonyManager.getImei(1);
        if (StringUtil.isNotEmpty(imei1)) {
            imeiAndMeid.put("imei1", imei1);
            if (StringUtil.isNotEmpty(imei2)) {
                imeiAndMeid.put("imei2", imei2);
            }

        } else {
            imeiAndMeid.put("imei1", "000000000000000");
        }
        return imeiAndMeid;

    }

    /**
     * 获取imei
     *
     * @param context 上下文
     * @return imei号
     */
    public static String getIMEI(Context context) {
        // Below M the single device id is returned directly. From M up to but not including O, the
        // system property is read, and from O on the per-slot IMEIs are read. Both map results
        // pass through getTransform.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //6.0以下
            return getImeiOrMeid(context);
        } else { //6.0以上
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {  //8.0以下
                return getTransform(getImei(context));


            } else { //8.0以上
                return getTransform(getIMEIforO(context));
            }
        }

    }

    /**
     * 获取IMSI号
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {

        initTelephonyManager(context);
        //checking telephony manager is null or not
        if (telephonyManager != null) {
            // An empty subscriber id and a missing TelephonyManager both give "00".
            if (StringUtil.isNotEmpty(telephonyManager.getSubscriberId())) {
                return telephonyManager.getSubscriberId();
            } else {
                return "00";
            }
        }
        return "00";


    }
    /**
     * 转换imei map to string
     *
     * @param idMap imei集合
     * @return 为 null  or 无 返回000000000000000
     */
    private static String getTransform(Map idMap) {
        StringBuffer imeiStr = new StringBuffer();
        // A null map, an empty map and a map without a non-empty imei1 all return the same
        // zero-filled fallback.
        if (idMap == null) {
            return "000000000000000";
        } else if (idMap.isEmpty()) {
            return "000000000000000";
        } else {
            String imei1 = (String) idMap.get("imei1");
            String imei2 = (String) idMap.get("imei2");
            // With both ids present they are formatted with the pattern %s,%s; with only imei1,
            // that id is returned alone.
            if (StringUtil.isNotEmpty(imei1)) {

                if (StringUtil.isNotEmpty(imei2)) {
                    imeiStr.append(StringUtil.format("%s,%s", imei1, imei2));

                } else {
                    imeiStr.append(imei1);
                }
            } else {
                return "000000000000000";

            }

        }

        return imeiStr.toString();

    }
}
