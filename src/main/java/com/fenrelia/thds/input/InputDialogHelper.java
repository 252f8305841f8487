/*
 * Shows a half-screen text input dialog built from string parameters and passes its events to
 * listeners the caller sets. showInputDialog parses the strings into ints, packs them into an
 * EditBoxMessage and posts it with what = 1 to the Handler made by StartInputDialogHandler. That
 * Handler's thread then builds and shows the dialog in showEditBoxMessage. Only one dialog is
 * tracked in _showDialog: a new one dismisses the old, and hideEditBoxMessage dismisses it and
 * clears the field. StartInputDialogHandler must run before showInputDialog.
 */
package com.fenrelia.thds.input;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenrelia.thds.BaseUtils;

public class InputDialogHelper extends BaseUtils {

    /**
     * The dialog now on screen, or null once hideEditBoxMessage has run.
     */
    private HalfScreenInputDialog _showDialog;
    /**
     * Created lazily in StartInputDialogHandler and bound to the Looper of the thread that calls
     * it, so dialogs are built and shown on that thread.
     */
    private Handler _handler;

    // 接收发送过来的对象，先做一个判断
    private void showEditBoxMessage(Context context, Message message) {

        // 展示前先隐藏 之前的对象
        if (null != _showDialog) {
            // The old dialog is dismissed here without this class calling the hide listener
            // itself, unlike hideEditBoxMessage.
            _showDialog.dismiss();
        }

        // The cast holds because showInputDialog is the only shown code that posts what = 1, and
        // it always attaches an EditBoxMessage.
        HalfScreenInputDialog.EditBoxMessage obj = (HalfScreenInputDialog.EditBoxMessage) message.obj;

        /**
         * 调用现实弹框func
         *
         * @param context          当前上下文
         * @param placeHold        初始化显示内容
         * @param content          输入的初始化文字
         * @param inputtype        输入键盘的类型
         * @param returntype       右下角按钮的类型，如：完成，发送，next 等
         * @param edittype         输入框类型
         * @param max_content_size 最大文本空间
         */
        _showDialog = new HalfScreenInputDialog(context,
                "",
                obj.content,
                // 什么类型的键盘
                6,
                1,
                0,
                obj.maxLength,
                obj.posx,
                obj.posy,
                obj.size,
                obj.width,
                obj.height,
                onHideEditBoxMessageListener,//隐藏输入框返回
                onCommitInputListener,//提交消息返回
                onInputMessageListener,//输入变化时返回
                onInputClickListener//输入框点击时返回
        );

        // The four listeners are handed over as the fields stood when the dialog was built, so a
        // setter called later does not reach this dialog; set them before calling showInputDialog.
        _showDialog.show();
    }

    public void StartInputDialogHandler(){
        // Repeated calls keep the first Handler.
        if (null == _handler) {
            // The no-argument Handler takes the calling thread's Looper and throws if that thread
            // has none, so this must be called from a Looper thread such as the main thread.
            _handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    // Messages with any other what value are ignored.
                    if (message.what == 1) {
                        showEditBoxMessage(getActivity(), message);
                    }
                }
            };
        }
    }

    public void showInputDialog(final String placeHold, final String maxLength, final String posx, final String posy, final String size, final String width, final String height) {
        Message message = new Message();
        message.what = 1;
        // Each string must hold a decimal int, or Integer.parseInt throws NumberFormatException
        // before any message is sent; for example "120" gives 120 but "120px" throws.
        int x = Integer.parseInt(posx);
        int y = Integer.parseInt(posy);
        int max_size = Integer.parseInt(maxLength);
        int font_size = Integer.parseInt(size);
        int w = Integer.parseInt(width);
        int h = Integer.parseInt(height);
        message.obj = new HalfScreenInputDialog.EditBoxMessage(getActivity(), placeHold, 0, 1, 0, max_size, x, y, font_size, w, h);
        // Throws NullPointerException if StartInputDialogHandler has not run; otherwise the dialog
        // is built later on the Handler's thread, so this returns before it shows.
        _handler.sendMessage(message);
    }

    public void hideEditBoxMessage() {
        if (null != _showDialog) {
            _showDialog.dismiss();
            _showDialog = null;
            Log.i("FNSDKUnity", "hide has");
            //答复返回值
            if (null != onHideEditBoxMessageListener) {
                // The hide listener always gets an empty string here, whatever was typed.
                onHideEditBoxMessageListener.hideEditBoxMessage("");
            }
            Log.d("###CanelInput:", "这里写死一直返回为空");
        } else {
            // A second call, or a call before any dialog was shown, only logs.
            Log.i("FNSDKUnity", "hide null");
        }
    }

    // 回答返回点击取消
    private OnHideEditBoxMessageListener onHideEditBoxMessageListener;

    public interface OnHideEditBoxMessageListener {
        public void hideEditBoxMessage(String str);
    }

    public void setOnHideEditBoxMessageListener(OnHideEditBoxMessageListener onHideEditBoxMessageListener) {
        this.onHideEditBoxMessageListener = onHideEditBoxMessageListener;
    }

    //提交结果
    private OnCommitInputListener onCommitInputListener;

    public interface OnCommitInputListener {
        public void commitInput(String str);
    }

    public void setOnCommitInputListener(OnCommitInputListener onCommitInputListener) {
        this.onCommitInputListener = onCommitInputListener;
    }

    //输入时间
    private OnInputMessageListener onInputMessageListener;

    public interface OnInputMessageListener {
        public void inputMessage(String str);
    }

    public void setOnInputMessageListener(OnInputMessageListener onInputMessageListener) {
        this.onInputMessageListener = onInputMessageListener;
    }

    //点击了输入框
    private OnInputClickListener onInputClickListener;

    public interface OnInputClickListener {
        public void inputClick(String str);
    }

    public void setOnInputClickListener(OnInputClickListener onInputClickListener) {
        this.onInputClickListener = onInputClickListener;
    }

}
