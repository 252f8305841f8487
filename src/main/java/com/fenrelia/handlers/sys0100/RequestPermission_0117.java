/*
 * Handles permission requests described by a JSON parameter and also listens for their results.
 * tick registers itself as the listener and records the request. It then reports at once when
 * every permission is already held, requests directly, or shows the description dialog first.
 * Grants are forwarded to callback, failures show a dialog offering the settings screen, and
 * cancels are only logged.
 */
package com.fenrelia.handlers.sys0100;

import android.content.DialogInterface;

import com.fenrelia.KYPlatform;
import com.fenrelia.handlers.H0000;
import com.fenrelia.thds.PermissionUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class RequestPermission_0117 extends H0000 implements PermissionUtils.OnRequestPermissionsListener {

    //键为一套权限字符串，值为对应的请求参数
    HashMap<String, JSONObject> pers = new HashMap<>();

    @Override
    public void onRequestCancel(String _permissionGrp) {
        print("onRequestCancel:" + _permissionGrp);
    }

    @Override
    public void onRequestErroe(String _permissionGrp) {
        print("onRequestErroe:" + _permissionGrp);
        print("onRequestErroe:" + Thread.currentThread().getName());

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface _iDialog, int _nPos) {
                if (_nPos == DialogInterface.BUTTON_POSITIVE) {
                    //跳转系统设置界面，可供用户设置权限
                    KYPlatform.permission().askForPermission();
                }
            }
        };
        // Both buttons share one listener, so only the positive button acts and Cancel just closes
        // the dialog.
        KYPlatform.hub().showDialog(
                "设置权限： ",
                "请按下[设置]前往设定。" +
                        "为了良好的游戏体验，您需要完成设置才能继续进行游戏。 ",
                new String[]{"设置", "取消"},
                new DialogInterface.OnClickListener[]{listener, listener}
        );
    }

    @Override
    public void onRequestGranted(String _permissionGrp) {
        print("onRequestGranted:" + _permissionGrp);

        callback(_permissionGrp);
    }

    @Override
    protected String tick(String _parameter) {
        // The listener is registered before the parameter is checked, so even a rejected call
        // replaces it.
        KYPlatform.permission().setOnRequestPermissionsListener(this);

        if (!notNullOrEmpty(_parameter)) return error();

        JSONObject jParaMeter = str2Json(_parameter);

        //permission
        //多条权限以|分隔，如android.permission.READ_EXTERNAL_STORAGE|android.permission.WRITE_EXTERNAL_STORAGE
        String sPermission = getJValue(jParaMeter, "permission", "");
        //上述权限的描述
        String sPermissionDescription = getJValue(jParaMeter, "permissionDescription", "");
        //能否显示当前申请的理由提示，0:无理由申请直接申请，1:显示提示后申请，默认为0
        String sShowTips = getJValue(jParaMeter, "showTips", "0");

        // Repeating a permission string replaces its earlier entry.
        pers.put(sPermission, jParaMeter);
        // split takes a regex, so the bar is escaped, and an empty permission string yields one
        // empty element.
        String[] sPermissions = sPermission.split("\\|");

        //权限已全部授予时直接回调
        if (KYPlatform.permission().checkPermission(sPermissions)) {
            callback(sPermissions);
            return success();
        }

        // Any showTips other than 0 or 1 falls through to error after pers and the listener were
        // already updated.
        if ("0".equals(sShowTips)) {

            KYPlatform.permission().requestPermission(sPermissions);
            return success();

        } else if ("1".equals(sShowTips)) {

            KYPlatform.hub().showDialog(
                    "",
                    sPermissionDescription,
                    new String[]{"确定"},
                    new DialogInterface.OnClickListener[]{
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is made only once the user presses the dialog's
                                    // single button.
                                    KYPlatform.permission().requestPermission(sPermissions);
                                }
                            }
                    }
            );

            // Success here means the dialog was shown, not that the permissions were granted.
            return success();
        }

        return error();
    }
}
