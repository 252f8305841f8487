/*
 * Shows a non-cancelable dialog whose body is an HTML string rendered in a MergeWebView, with an
 * OK button and an exit button. The style, layout and view ids are looked up by name at runtime,
 * so those resource names must exist in the app package. OK dismisses the dialog and then runs the
 * optional OK listener, while exit ends the whole process.
 */
package com.melmetor.elvatix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melmetor.elvatix.ui.widget.MergeWebView;
import com.melmetor.elvatix.utils.ResourceHelper;

public class PublicDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private View mContentView;

    private TextView mTvexit;

    private TextView mTvOK;

    private MergeWebView mMergeWebView;

    private View.OnClickListener cancelOnClickListener, okOnClickListener;

    public PublicDialog(Context context,String htmlString,
                        View.OnClickListener cancelOnClickListener,
                        View.OnClickListener okOnClickListener) {
        super(context, context.getResources().getIdentifier("merge_public_dialog_style", "style", context.getPackageName()));
        this.mContext = context;
        this.cancelOnClickListener = cancelOnClickListener;
        this.okOnClickListener = okOnClickListener;

        mContentView = LayoutInflater.from(context).inflate(
                mContext.getResources().getIdentifier("merge_public_dialog", "layout", mContext.getPackageName()), null);
        mMergeWebView = mContentView.findViewById(ResourceHelper.id(context, "merge_user_agreement_dialog_webview"));
        mTvOK = mContentView.findViewById(ResourceHelper.id(context, "merge_user_agreement_dialog_ok"));
        mTvexit =  mContentView.findViewById(ResourceHelper.id(context, "merge_user_agreement_dialog_exit"));

        setContentView(mContentView);
        // With cancelation off, back presses and outside taps do nothing, so the two buttons are
        // the only way out.
        setCancelable(false);
        mTvOK.setOnClickListener(this);
        mTvexit.setOnClickListener(this);

        // Loads the caller's markup directly as UTF-8 text/html rather than from a URL.
        mMergeWebView.loadData(htmlString, "text/html", "UTF-8");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == mTvOK.getId()) {
            // Dismisses first, then calls the listener only when one was given, so a null OK
            // listener just closes the dialog.
            dismiss();

            if (null != okOnClickListener) {
                okOnClickListener.onClick(v);
            }

        } else if (id == mTvexit.getId()) {
            // Terminates the VM with status 1 instead of dismissing, so no listener runs.
            System.exit(1);
        }
    }
}
