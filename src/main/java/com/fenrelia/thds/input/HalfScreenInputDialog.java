/*
 * A dialog with no title whose only content is a single-line EditText, placed at an absolute
 * window position. The constructor builds and wires everything. Text edits, the keyboard action,
 * taps and cancellation each pass the current text to the matching listener when it is not null,
 * so the caller learns every outcome through callbacks. EditBoxMessage carries the content and
 * layout values of one show request.
 */
package com.fenrelia.thds.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 游戏的输入框：在给定位置和大小显示一个输入框，文字变化、提交（键盘的完成键）、点击和隐藏（玩家取消）
 * 都交给对应的监听
 */
public class HalfScreenInputDialog extends Dialog {

    /**
     * The dialog's only view; each listener reads its text at the moment of the event.
     */
    private final EditText editText;

    public HalfScreenInputDialog(Context context, String placeHold, String content, int inputtype, int returntype,
                                 int edittype, int max_content_size, int posx, int posy, int size, int width, int height,
                                 final InputDialogHelper.OnHideEditBoxMessageListener onHideEditBoxMessageListener,
                                 final InputDialogHelper.OnCommitInputListener onCommitInputListener,
                                 final InputDialogHelper.OnInputMessageListener onInputMessageListener,
                                 final InputDialogHelper.OnInputClickListener onInputClickListener) {
        super(context);
        // Must come before setContentView, because Android does not accept window feature requests
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setHint(placeHold);
        // Zero or less leaves the length unlimited. For example, 20 blocks typing past twenty
        // characters.
        if (max_content_size > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max_content_size)});
        }
        if (size > 0) {
            // Size is in raw pixels, not scaled units; zero keeps the theme's text size.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // Set after the length filter, so an initial content longer than the limit is cut to it.
        editText.setText(content);
        setContentView(editText);

        // Added after setText, so the initial content does not fire a change event.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full text after each edit, not just the changed part.
                if (onInputMessageListener != null) {
                    onInputMessageListener.inputMessage(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (onCommitInputListener != null) {
                    onCommitInputListener.commitInput(v.getText().toString());
                }
                // dismiss does not call the cancel listener, so a commit is never also reported as
                // hide.
                dismiss();
                return true;
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInputClickListener != null) {
                    onInputClickListener.inputClick(editText.getText().toString());
                }
            }
        });
        // Only a cancel, such as Back or a touch outside, reports hide. Closing by code does not.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onHideEditBoxMessageListener != null) {
                    onHideEditBoxMessageListener.hideEditBoxMessage(editText.getText().toString());
                }
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Top-left gravity makes x and y pixel offsets from the window's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = posx;
        params.y = posy;
        // A width or height of zero or less falls back to wrapping the content.
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * InputDialogHelper 发给它的 Handler 的一次显示请求
     */
    public static class EditBoxMessage {
        public String content;
        public int maxLength;
        public int posx;
        public int posy;
        public int size;
        public int width;
        public int height;

        /**
         * Only the content and the numeric layout values are kept in fields.
         */
        public EditBoxMessage(Context context, String content, int inputType, int returnType, int editType,
                              int maxLength, int posx, int posy, int size, int width, int height) {
            this.content = content;
            this.maxLength = maxLength;
            this.posx = posx;
            this.posy = posy;
            this.size = size;
            this.width = width;
            this.height = height;
        }
    }
}
