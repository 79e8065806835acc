/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): asks for runtime
 * permissions through the platform (a headless androidx Fragment with RequestMultiplePermissions;
 * all-files access through its settings screen) and answers an OnPermissionCallback: onGranted with
 * the granted ones (all = true when none was refused), onDenied with the refused ones.
 */
package com.hjq.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XXPermissions {
    private final FragmentActivity activity;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * In debug mode, XXPermissions throws when a requested permission is not declared in the
     * manifest; this stub asks without looking at the manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>();
        for (String p : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p) && Build.VERSION.SDK_INT < 30) {
                asked.add("android.permission.READ_EXTERNAL_STORAGE");
                asked.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                asked.add(p);
            }
        }
        if (missing(activity, asked).isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = asked;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    static boolean isGranted(FragmentActivity activity, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> missing(FragmentActivity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(activity, p)) missing.add(p);
        return missing;
    }

    /** Asks once, answers the callback, then removes itself. */
    public static final class PermissionFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        private final ActivityResultLauncher<String[]> runtimeLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onRuntimeResult);
        private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> askRuntime());

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // recreated after the process or activity was rebuilt: nobody to answer
                finish();
                return;
            }
            if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName()));
                try {
                    settingsLauncher.launch(intent);
                    return;
                } catch (RuntimeException e) {
                    // no settings screen: answered as refused below
                }
            }
            askRuntime();
        }

        private void askRuntime() {
            List<String> runtime = new ArrayList<>();
            for (String p : missing(requireActivity(), permissions)) {
                if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) runtime.add(p);
            }
            if (runtime.isEmpty()) {
                answer();
            } else {
                runtimeLauncher.launch(runtime.toArray(new String[0]));
            }
        }

        private void onRuntimeResult(Map<String, Boolean> result) {
            answer();
        }

        private void answer() {
            FragmentActivity activity = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (isGranted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(p)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                        never = true;
                    }
                }
            }
            OnPermissionCallback cb = callback;
            finish();
            if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) cb.onDenied(denied, never);
        }

        private void finish() {
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
