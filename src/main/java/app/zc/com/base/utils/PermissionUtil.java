package app.zc.com.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import app.zc.com.base.R;
import app.zc.com.base.constact.PermissionContract;
import app.zc.com.base.inter.OnPermissionRequestListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Runtime permission requests with a callback. Usage:
 * getInstance().init(host).checkPermissions(listener, requestCode).requestLocation(). When every
 * permission is already granted the listener hears success at once; otherwise the system prompt
 * is shown, and the host (BaseAppCompatActivity or BaseFragment) hands the result back through
 * the granted and denied maps and the two check methods.
 */
public class PermissionUtil {

    private static volatile PermissionUtil permissionUtil;

    /**
     * Latest granted and denied lists per request code, filled by the hosts' EasyPermissions
     * callbacks.
     */
    private final Map<Integer, List<String>> grantedPermissions = new HashMap<>();
    private final Map<Integer, List<String>> deniedPermissions = new HashMap<>();

    /**
     * Requests waiting for the system prompt, by request code.
     */
    private final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();

    private WeakReference<Activity> activityHost;
    private WeakReference<Fragment> fragmentHost;

    private OnPermissionRequestListener listener;
    private int requestCode = PermissionContract.REQUEST_DEFAULT;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (permissionUtil == null) {
            synchronized (PermissionUtil.class) {
                if (permissionUtil == null) {
                    permissionUtil = new PermissionUtil();
                }
            }
        }
        return permissionUtil;
    }

    public PermissionUtil init(Activity activity) {
        activityHost = new WeakReference<>(activity);
        fragmentHost = null;
        return this;
    }

    /**
     * The prompt is requested through the fragment, so its onRequestPermissionsResult receives the
     * result.
     */
    public PermissionUtil init(Fragment fragment) {
        fragmentHost = new WeakReference<>(fragment);
        activityHost = fragment.getActivity() == null ? null : new WeakReference<Activity>(fragment.getActivity());
        return this;
    }

    /**
     * A dialog requests through the activity it belongs to.
     */
    public PermissionUtil init(Dialog dialog) {
        Activity owner = dialog.getOwnerActivity();
        if (owner == null) {
            owner = findActivity(dialog.getContext());
        }
        if (owner != null) {
            init(owner);
        }
        return this;
    }

    /**
     * Any other host: an Activity, Fragment, Dialog or Context is used as such; a helper object
     * that keeps its Activity in a field (a JavaScript bridge, for example) is searched for that
     * field. When nothing is found the previous host is kept.
     */
    public PermissionUtil init(Object host) {
        if (host instanceof Activity) {
            return init((Activity) host);
        }
        if (host instanceof Fragment) {
            return init((Fragment) host);
        }
        if (host instanceof Dialog) {
            return init((Dialog) host);
        }
        if (host instanceof Context) {
            Activity activity = findActivity((Context) host);
            return activity == null ? this : init(activity);
        }
        if (host != null) {
            Activity activity = findActivityField(host);
            if (activity != null) {
                init(activity);
            }
        }
        return this;
    }

    /**
     * Sets the listener and request code used by the next request call.
     */
    public PermissionUtil checkPermissions(OnPermissionRequestListener listener, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
        return this;
    }

    public void requestLocation() {
        requestPermissions(PermissionContract.locationNeed);
    }

    public void requestDeviceInfo() {
        requestPermissions(PermissionContract.deviceInfoNeed);
    }

    public void requestCameraPermission() {
        requestPermissions(PermissionContract.cameraNeed);
    }

    public void requestAlbumPermission() {
        requestPermissions(PermissionContract.albumNeed);
    }

    public void requestCall() {
        requestPermissions(PermissionContract.callNeed);
    }

    public void requestReadContracts() {
        requestPermissions(PermissionContract.contactsNeed);
    }

    public void requestNeedPermission() {
        requestPermissions(PermissionContract.needPerms);
    }

    /**
     * Requests the given permissions for the current host, listener and request code.
     */
    public void requestPermissions(String... perms) {
        OnPermissionRequestListener currentListener = listener;
        listener = null;
        int code = requestCode;
        Fragment fragment = fragmentHost == null ? null : fragmentHost.get();
        Activity activity = activityHost == null ? null : activityHost.get();
        if (fragment != null && fragment.getActivity() != null) {
            activity = fragment.getActivity();
        } else {
            fragment = null;
        }
        if (activity == null || activity.isFinishing()) {
            // Nothing can show the prompt, so the request counts as refused.
            notifyFailed(currentListener, code, perms, Arrays.asList(perms));
            return;
        }
        if (EasyPermissions.hasPermissions(activity, perms)) {
            notifySuccess(currentListener, perms);
            return;
        }
        pendingRequests.put(code, new PendingRequest(perms, currentListener));
        PermissionRequest.Builder builder = fragment != null
                ? new PermissionRequest.Builder(fragment, code, perms)
                : new PermissionRequest.Builder(activity, code, perms);
        EasyPermissions.requestPermissions(builder
                .setRationale("该功能需要相应权限，请允许后继续使用")
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    public Map<Integer, List<String>> getGrantedPermissions() {
        return grantedPermissions;
    }

    public Map<Integer, List<String>> getDeniedPermissions() {
        return deniedPermissions;
    }

    /**
     * Called by the host after storing the granted list. Reports success once every permission
     * of the pending request is granted; a partial grant waits for checkDeniedPermissions.
     */
    public void checkGrantedPermissions(int requestCode) {
        PendingRequest request = pendingRequests.get(requestCode);
        if (request == null) {
            return;
        }
        List<String> granted = grantedPermissions.get(requestCode);
        if (granted != null && granted.containsAll(Arrays.asList(request.perms))) {
            pendingRequests.remove(requestCode);
            grantedPermissions.remove(requestCode);
            deniedPermissions.remove(requestCode);
            notifySuccess(request.listener, request.perms);
        }
    }

    /**
     * Called by the host after storing the denied list. Reports failure with the denied
     * permissions of this request code.
     */
    public void checkDeniedPermissions(int requestCode) {
        PendingRequest request = pendingRequests.get(requestCode);
        if (request == null) {
            return;
        }
        pendingRequests.remove(requestCode);
        List<String> denied = deniedPermissions.remove(requestCode);
        grantedPermissions.remove(requestCode);
        notifyFailed(request.listener, requestCode, request.perms,
                denied == null ? Arrays.asList(request.perms) : denied);
    }

    private void notifySuccess(OnPermissionRequestListener target, String[] perms) {
        if (target == null) {
            return;
        }
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        target.OnPermissionRequestSuccess(results);
    }

    private void notifyFailed(OnPermissionRequestListener target, int code, String[] perms, List<String> denied) {
        if (target == null) {
            return;
        }
        int[] results = new int[perms.length];
        for (int i = 0; i < perms.length; i++) {
            results[i] = denied.contains(perms[i]) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        Map<Integer, List<String>> deniedMap = new HashMap<>();
        deniedMap.put(code, new ArrayList<>(denied));
        target.OnPermissionRequestFailed(results, deniedMap);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private static Activity findActivityField(Object host) {
        for (Class<?> type = host.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(host);
                    if (value instanceof Activity) {
                        return (Activity) value;
                    }
                } catch (Exception ignored) {
                    // Unreadable field, try the next one.
                }
            }
        }
        return null;
    }

    private static class PendingRequest {
        final String[] perms;
        final OnPermissionRequestListener listener;

        PendingRequest(String[] perms, OnPermissionRequestListener listener) {
            this.perms = perms;
            this.listener = listener;
        }
    }
}
