/*
 * Shows alert dialogs. The static showDialog builds an AlertDialog from an optional icon, title
 * and message plus paired button labels and listeners, shows it, and then applies the cancel
 * settings. The instance showDialog fixes the activity, the alert icon and non-cancelable
 * behaviour, and posts the work to the UI thread.
 */
package com.fenrelia.thds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框；启动页 IkkLaunchView 也用这里的 showDialog
 */
public class HubUtils extends BaseUtils {

    /**
     * onRequestPermissionsResult（） 提示弹框
     *
     * @prama iconId,cancelable,canceledOnTouchOutside,title,message,buttonTexts,listenerArray,cancelListener,dismissListener
     * listicon,是否可以取消，显示框是否可点区域外消失，显示框标题，显示框内容，提供多个按键，提供多个按键监听，控制dialog消失，控制dialog消失
     */
    public static void showDialog(Context context, int iconId, boolean cancelable, boolean canceledOnTouchOutside, String title, String message,
                           String[] buttonTexts, DialogInterface.OnClickListener[] listenerArray, DialogInterface.OnCancelListener cancelListener,
                           DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Zero means no icon; any other value is used as a drawable resource id.
        if (iconId != 0) {
            builder.setIcon(iconId);
        }
        // A null or empty title is skipped, and so is a null or empty message below.
        if ((title != null) && (!"".equals(title))) {
            builder.setTitle(title);
        }
        if ((message != null) && (!"".equals(message))) {
            builder.setMessage(message);
        }
        // Entries beyond the shorter of the two arrays are ignored.
        int less = Math.min(buttonTexts.length, listenerArray.length);
        for (int index = 0; index < less; index++) {
            if (index == 0) {
                // For example, labels {"OK","Quit"} with two listeners give OK as the positive
                // button and Quit as the negative one.
                builder.setPositiveButton(buttonTexts[index], listenerArray[index]);
            } else {
                // Every index after 0 sets the negative button again, so with three or more pairs
                // only the last one remains. At most two buttons appear.
                builder.setNegativeButton(buttonTexts[index], listenerArray[index]);
            }
        }

        AlertDialog dialog = builder.create();
        dialog.show();
        // With both flags false, Back and outside touches do not close the dialog, so one of the
        // buttons must be chosen.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (null != cancelListener) {
            // A null listener is left unset rather than passed through.
            dialog.setOnCancelListener(cancelListener);
        }
        if (null != dismissListener) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * 游戏Activity上的提示框，在主线程显示
     */
    public void showDialog(final String title, final String message, final String[] buttonTexts,
                           final DialogInterface.OnClickListener[] listenerArray) {
        final Activity activity = getActivity();
        // Building and showing run on the UI thread, so this can be called from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No cancel or dismiss listener is attached, so the button listeners are the only
                // way the caller learns the choice.
                showDialog(activity, android.R.drawable.ic_dialog_alert, false, false, title, message, buttonTexts, listenerArray, null, null);
            }
        });
    }
}
