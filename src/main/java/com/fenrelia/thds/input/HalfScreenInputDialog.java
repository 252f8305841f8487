package com.fenrelia.thds.input;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The game's text input: a small dialog holding one EditText, placed over the game where the game
 * draws its own input box. It reports to its listeners: every change of the text (inputMessage),
 * the keyboard's action key (commitInput, then the dialog closes), a tap on the box (inputClick),
 * and the player cancelling the dialog, e.g. with Back (hideEditBoxMessage). Closing it with
 * dismiss() reports nothing.
 */
public class HalfScreenInputDialog extends Dialog {

    // inputtype: the keyboard, as the game's edit box modes number them
    private static final int INPUT_ANY = 0;
    private static final int INPUT_EMAIL = 1;
    private static final int INPUT_NUMERIC = 2;
    private static final int INPUT_PHONE = 3;
    private static final int INPUT_URL = 4;
    private static final int INPUT_DECIMAL = 5;
    private static final int INPUT_SINGLE_LINE = 6;

    // returntype: the keyboard's action key
    private static final int RETURN_DONE = 1;
    private static final int RETURN_SEND = 2;
    private static final int RETURN_SEARCH = 3;
    private static final int RETURN_GO = 4;
    private static final int RETURN_NEXT = 5;

    private final EditText editText;

    private final InputDialogHelper.OnHideEditBoxMessageListener hideListener;
    private final InputDialogHelper.OnCommitInputListener commitListener;
    private final InputDialogHelper.OnInputMessageListener messageListener;
    private final InputDialogHelper.OnInputClickListener clickListener;

    /**
     * @param placeHold  hint shown while the box is empty
     * @param content    the starting text
     * @param inputtype  keyboard kind (0 any, 1 e-mail, 2 number, 3 phone, 4 URL, 5 decimal, 6 one line of text)
     * @param returntype the action key (1 done, 2 send, 3 search, 4 go, 5 next; other values done)
     * @param edittype   the game's edit-box flag; not used (the helper always sends 0)
     * @param maxLength  most characters; 0 or less: no limit
     * @param posx       left edge of the dialog window, in pixels
     * @param posy       top edge of the dialog window, in pixels
     * @param size       font size in pixels; 0 or less: the default size
     * @param width      window width in pixels; 0 or less: as wide as the box needs
     * @param height     window height in pixels; 0 or less: as high as the box needs
     */
    public HalfScreenInputDialog(Context context, String placeHold, String content, int inputtype, int returntype,
                                 int edittype, int maxLength, int posx, int posy, int size, int width, int height,
                                 InputDialogHelper.OnHideEditBoxMessageListener onHideEditBoxMessageListener,
                                 InputDialogHelper.OnCommitInputListener onCommitInputListener,
                                 InputDialogHelper.OnInputMessageListener onInputMessageListener,
                                 InputDialogHelper.OnInputClickListener onInputClickListener) {
        super(context);
        this.hideListener = onHideEditBoxMessageListener;
        this.commitListener = onCommitInputListener;
        this.messageListener = onInputMessageListener;
        this.clickListener = onInputClickListener;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        editText = new EditText(context);
        editText.setInputType(inputTypeFor(inputtype));
        editText.setImeOptions(imeActionFor(returntype) | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (size > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (placeHold != null) {
            editText.setHint(placeHold);
        }
        // The filter is in place, so a start text longer than maxLength is cut to it.
        editText.setText(content == null ? "" : content);
        editText.setSelection(editText.getText().length());
        setContentView(editText, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Listeners come after the start text, so showing the dialog reports no change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (messageListener != null) {
                    messageListener.inputMessage(s.toString());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key from a hardware keyboard comes as IME_NULL twice (down and up):
                // only its down counts.
                if (actionId == EditorInfo.IME_NULL && event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (commitListener != null) {
                    commitListener.commitInput(getText());
                }
                dismiss();
                return true;
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.inputClick(getText());
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (hideListener != null) {
                    hideListener.hideEditBoxMessage(getText());
                }
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = posx;
            params.y = posy;
            params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // The game stays visible around the box, and the keyboard opens with it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        editText.requestFocus();
    }

    /** The text in the box now. */
    public String getText() {
        return editText.getText().toString();
    }

    /** The edit box. */
    public EditText getEditText() {
        return editText;
    }

    private static int inputTypeFor(int inputtype) {
        switch (inputtype) {
            case INPUT_ANY:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case INPUT_EMAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case INPUT_NUMERIC:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
            case INPUT_PHONE:
                return InputType.TYPE_CLASS_PHONE;
            case INPUT_URL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case INPUT_DECIMAL:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED;
            case INPUT_SINGLE_LINE:
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    private static int imeActionFor(int returntype) {
        switch (returntype) {
            case RETURN_SEND:
                return EditorInfo.IME_ACTION_SEND;
            case RETURN_SEARCH:
                return EditorInfo.IME_ACTION_SEARCH;
            case RETURN_GO:
                return EditorInfo.IME_ACTION_GO;
            case RETURN_NEXT:
                return EditorInfo.IME_ACTION_NEXT;
            case RETURN_DONE:
            default:
                return EditorInfo.IME_ACTION_DONE;
        }
    }

    /** One request to show the dialog, as InputDialogHelper posts it to its handler. */
    public static class EditBoxMessage {
        public Context context;
        public String content;
        public int inputType;
        public int returnType;
        public int editType;
        public int maxLength;
        public int posx;
        public int posy;
        public int size;
        public int width;
        public int height;

        public EditBoxMessage(Context context, String content, int inputType, int returnType, int editType,
                              int maxLength, int posx, int posy, int size, int width, int height) {
            this.context = context;
            this.content = content;
            this.inputType = inputType;
            this.returnType = returnType;
            this.editType = editType;
            this.maxLength = maxLength;
            this.posx = posx;
            this.posy = posy;
            this.size = size;
            this.width = width;
            this.height = height;
        }
    }
}
