package com.fenrelia.thds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Runtime permissions for the game activity. A request's result comes back through
 * MainGameActivity -> KYPlatform.onRequestPermissionsResult -> {@link #onRequestPermissionsResult}
 * and is sorted as IkkLaunchView sorts it: all granted, denied for good (no rationale to show), or
 * plainly denied.
 */
public class PermissionUtils extends BaseUtils {

    /** The request code of the permission requests made here. */
    public static final int REQUEST_CODE_PERMISSION = 0x4B50;
    /** The request code of the Settings page opened by askForPermission. */
    public static final int REQUEST_CODE_SETTINGS = 0x4B51;

    public interface OnRequestPermissionsListener {
        /** Some permission of grp was denied, and can be asked again. */
        void onRequestCancel(String grp);

        /** Some permission of grp was denied for good ("don't ask again"): only Settings can grant it. */
        void onRequestErroe(String grp);

        /** Every permission of grp is granted. */
        void onRequestGranted(String grp);
    }

    private OnRequestPermissionsListener listener;
    /** The group of the last request, for a result that comes back without its permissions. */
    private String lastGroup = "";

    public void setOnRequestPermissionsListener(OnRequestPermissionsListener listener) {
        this.listener = listener;
    }

    /** Whether every one of the permissions is granted (always so below Android 6). */
    public boolean checkPermission(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the player for the permissions; the group reported later is them joined with "|". */
    public void requestPermission(final String[] permissions) {
        final Activity activity = getActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        lastGroup = String.join("|", permissions);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.requestPermissions(permissions, REQUEST_CODE_PERMISSION);
            }
        });
    }

    /** Opens this app's details page in Settings, where the player can grant what was denied for good. */
    public void askForPermission() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        boolean answered = permissions != null && grantResults != null
                && permissions.length > 0 && grantResults.length == permissions.length;
        // The result names the permissions it answers; an interrupted request comes back empty.
        String group = answered ? String.join("|", permissions) : lastGroup;
        print("permission result for " + group);
        if (listener == null) {
            return;
        }
        if (!answered) {
            listener.onRequestCancel(group);
            return;
        }
        boolean allGranted = true;
        boolean deniedForGood = false;
        Activity activity = getActivity();
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permissions[index])) {
                    deniedForGood = true;
                }
            }
        }
        if (allGranted) {
            listener.onRequestGranted(group);
        } else if (deniedForGood) {
            listener.onRequestErroe(group);
        } else {
            listener.onRequestCancel(group);
        }
    }
}
