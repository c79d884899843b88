/*
 * Reports a permission request's grant results; on failure it also gets a map from integers to
 * lists of permission strings.
 */
package app.zc.com.base.inter;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 请求动态权限
 */
public interface OnPermissionRequestListener {
    void OnPermissionRequestSuccess(int[] grantResults);

    void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> unPermission);
}
