/*
 * Wraps runtime permission checks and requests for the game activity. requestPermission starts a
 * request on the UI thread under a fixed request code. KYPlatform later routes the result here,
 * and onRequestPermissionsResult sorts it into exactly one of three listener calls. A listener
 * must be set before the result arrives, or the result is dropped.
 */
package com.fenrelia.thds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 游戏Activity的运行时权限；申请结果经 KYPlatform.onRequestPermissionsResult 回到这里，
 * 与 IkkLaunchView 一样分为：全部授予、被拒绝（可再询问）、拒绝且不再询问
 */
public class PermissionUtils extends BaseUtils {

    private static final int REQUEST_CODE_PERMISSION = 809077600;
    private static final int REQUEST_CODE_SETTINGS = 809077601;

    /**
     * Holds one listener at a time; setting another replaces it for every later result.
     */
    private OnRequestPermissionsListener listener;

    public interface OnRequestPermissionsListener {
        void onRequestCancel(String _permissionGrp);

        void onRequestErroe(String _permissionGrp);

        void onRequestGranted(String _permissionGrp);
    }

    public void setOnRequestPermissionsListener(OnRequestPermissionsListener listener) {
        this.listener = listener;
    }

    public boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted. With no arguments the answer is
            // true.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(final String[] permissions) {
        final Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses REQUEST_CODE_PERMISSION so that onRequestPermissionsResult can tell its own
                // results from other requests.
                activity.requestPermissions(permissions, REQUEST_CODE_PERMISSION);
            }
        });
    }

    /**
     * 打开本应用的设置页，玩家可在那里授予被永久拒绝的权限
     */
    public void askForPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        // Started for a result under REQUEST_CODE_SETTINGS, which differs from the permission
        // request code.
        getActivity().startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    /**
     * 回调的权限组是所申请的权限以 | 连接
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION || listener == null) {
            return;
        }
        // For example, CAMERA and RECORD_AUDIO give
        // "android.permission.CAMERA|android.permission.RECORD_AUDIO".
        String group = TextUtils.join("|", permissions);
        boolean granted = true;
        boolean neverAsk = false;
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A denied permission for which the system would show no rationale counts as
                // never-ask. One such permission is enough to report the whole group through
                // onRequestErroe.
                neverAsk |= !getActivity().shouldShowRequestPermissionRationale(permissions[index]);
            }
        }
        if (granted) {
            listener.onRequestGranted(group);
        } else if (neverAsk) {
            listener.onRequestErroe(group);
        } else {
            listener.onRequestCancel(group);
        }
    }
}
