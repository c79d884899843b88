/* Stand-in for EasyPermissions (the served 3.0.0 is AndroidX-only): checks and requests runtime permissions with the support library. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper.
 *
 * <ul>
 * <li>{@link #requestPermissions(PermissionRequest)}: when everything is already granted the host
 * gets {@code onPermissionsGranted} at once; otherwise, when Android says a rationale should be
 * shown, an AlertDialog with the rationale asks first (negative button: every permission is
 * reported denied), then the system request is made.</li>
 * <li>{@link #onRequestPermissionsResult(int, String[], int[], Object...)}: splits the result and
 * calls {@code onPermissionsGranted} (if any granted) and then {@code onPermissionsDenied} (if any
 * denied) on every receiver implementing {@link PermissionCallbacks}.</li>
 * </ul>
 */
public final class EasyPermissions {

    /** Receives the split permission results. */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    private static final String DEFAULT_RATIONALE = "该功能需要相应权限，请允许后继续使用";

    private EasyPermissions() {
    }

    /** True when every permission in {@code perms} is granted (always true before Android 6). */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... perms) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final PermissionRequest request) {
        final Object host = request.getHost();
        final String[] perms = request.getPerms();
        final int requestCode = request.getRequestCode();
        Context context = request.getContext();

        if (context != null && hasPermissions(context, perms)) {
            int[] results = new int[perms.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            onRequestPermissionsResult(requestCode, perms, results, host);
            return;
        }

        Activity activity = request.getActivity() != null ? request.getActivity()
                : request.getFragment().getActivity();
        if (activity == null || activity.isFinishing()) {
            return; // a detached fragment cannot ask
        }
        if (shouldShowRationale(request, perms)) {
            showRationale(activity, request);
        } else {
            directRequest(request);
        }
    }

    private static boolean shouldShowRationale(PermissionRequest request, String[] perms) {
        for (String perm : perms) {
            boolean show;
            if (request.getActivity() != null) {
                show = ActivityCompat.shouldShowRequestPermissionRationale(request.getActivity(), perm);
            } else {
                show = request.getFragment().shouldShowRequestPermissionRationale(perm);
            }
            if (show) {
                return true;
            }
        }
        return false;
    }

    private static void directRequest(PermissionRequest request) {
        if (request.getActivity() != null) {
            ActivityCompat.requestPermissions(request.getActivity(), request.getPerms(),
                    request.getRequestCode());
        } else {
            request.getFragment().requestPermissions(request.getPerms(), request.getRequestCode());
        }
    }

    private static void showRationale(Activity activity, final PermissionRequest request) {
        String message = request.getRationale();
        if (message == null || message.isEmpty()) {
            message = DEFAULT_RATIONALE;
        }
        String positive = request.getPositiveButtonText() != null
                ? request.getPositiveButtonText() : "确定";
        String negative = request.getNegativeButtonText() != null
                ? request.getNegativeButtonText() : "取消";
        AlertDialog.Builder builder = request.getTheme() != 0
                ? new AlertDialog.Builder(activity, request.getTheme())
                : new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> directRequest(request))
                .setNegativeButton(negative, (dialog, which) -> {
                    String[] perms = request.getPerms();
                    int[] results = new int[perms.length];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = PackageManager.PERMISSION_DENIED;
                    }
                    onRequestPermissionsResult(request.getRequestCode(), perms, results, request.getHost());
                })
                .show();
    }

    /**
     * Splits a permission result and dispatches it to every receiver implementing
     * {@link PermissionCallbacks}.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, new ArrayList<>(granted));
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, new ArrayList<>(denied));
                }
            }
        }
    }
}
