/* Stand-in for EasyPermissions (the served 3.0.0 is AndroidX-only): an immutable runtime-permission request. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Arrays;

/**
 * What to request, from which host (an Activity or a support Fragment), under which request code,
 * and the texts/theme of the rationale dialog shown before asking again. Build with
 * {@link Builder}; pass to {@link EasyPermissions#requestPermissions(PermissionRequest)}.
 */
public final class PermissionRequest {

    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;
    private final String[] perms;
    private final String rationale;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int theme;

    private PermissionRequest(Builder b) {
        this.activity = b.activity;
        this.fragment = b.fragment;
        this.requestCode = b.requestCode;
        this.perms = b.perms.clone();
        this.rationale = b.rationale;
        this.positiveButtonText = b.positiveButtonText;
        this.negativeButtonText = b.negativeButtonText;
        this.theme = b.theme;
    }

    /** The activity host, or null when the request comes from a fragment. */
    public Activity getActivity() {
        return activity;
    }

    /** The fragment host, or null when the request comes from an activity. */
    public Fragment getFragment() {
        return fragment;
    }

    /** The host object (activity or fragment) that receives the result. */
    public Object getHost() {
        return activity != null ? activity : fragment;
    }

    /** A context of the host (the fragment's context may be null while detached). */
    public Context getContext() {
        return activity != null ? activity : fragment.getContext();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String[] getPerms() {
        return perms.clone();
    }

    public String getRationale() {
        return rationale;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    /** Theme resource of the rationale dialog, 0 for the default. */
    public int getTheme() {
        return theme;
    }

    @Override
    public String toString() {
        return "PermissionRequest{requestCode=" + requestCode + ", perms=" + Arrays.toString(perms) + "}";
    }

    /** Collects the options of a {@link PermissionRequest}; every setter returns this builder. */
    public static final class Builder {

        private final Activity activity;
        private final Fragment fragment;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        private int theme;

        public Builder(Activity activity, int requestCode, String... perms) {
            if (activity == null) {
                throw new IllegalArgumentException("activity is null");
            }
            this.activity = activity;
            this.fragment = null;
            this.requestCode = requestCode;
            this.perms = perms == null ? new String[0] : perms.clone();
        }

        public Builder(Fragment fragment, int requestCode, String... perms) {
            if (fragment == null) {
                throw new IllegalArgumentException("fragment is null");
            }
            this.activity = null;
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms == null ? new String[0] : perms.clone();
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        /** Theme resource of the rationale dialog. */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
