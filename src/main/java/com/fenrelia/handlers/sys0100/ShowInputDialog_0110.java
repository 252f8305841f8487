/*
 * For type 0110, parses the JSON argument and installs four listeners on the shared
 * InputDialogHelper. Each listener reports an event name and the current text to the game under
 * code 110. The handler then asks the helper to show the dialog with the parsed layout values.
 */
package com.fenrelia.handlers.sys0100;

import com.fenrelia.KYPlatform;
import com.fenrelia.handlers.H0000;
import com.fenrelia.thds.input.InputDialogHelper;

import org.json.JSONObject;

/**
 * 显示输入框，参数 {"content","maxLength","posx","posy","size","width","height"}；
 * 输入框的事件以 ["commit"|"change"|"click"|"hide", 文字] 回调 0110
 */
public class ShowInputDialog_0110 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        // Null when the argument is not a JSON object, and getJValue then returns every default.
        JSONObject json = str2Json(_parameter);
        InputDialogHelper helper = KYPlatform.inputDialog();
        helper.setOnCommitInputListener(new InputDialogHelper.OnCommitInputListener() {
            @Override
            public void commitInput(String str) {
                // callback uses this handler's own code, so each event reaches the game as type
                // 110 with a two-element array.
                callback(new String[]{"commit", str});
            }
        });
        helper.setOnInputMessageListener(new InputDialogHelper.OnInputMessageListener() {
            @Override
            public void inputMessage(String str) {
                callback(new String[]{"change", str});
            }
        });
        helper.setOnInputClickListener(new InputDialogHelper.OnInputClickListener() {
            @Override
            public void inputClick(String str) {
                callback(new String[]{"click", str});
            }
        });
        helper.setOnHideEditBoxMessageListener(new InputDialogHelper.OnHideEditBoxMessageListener() {
            @Override
            public void hideEditBoxMessage(String str) {
                callback(new String[]{"hide", str});
            }
        });
        // Every value is passed as a string, and numeric ones default to "0". For example,
        // {"posx":12} yields "12" for posx, and any absent key gives its default.
        helper.showInputDialog(getJValue(json, "content", ""), getJValue(json, "maxLength", "0"),
                getJValue(json, "posx", "0"), getJValue(json, "posy", "0"), getJValue(json, "size", "0"),
                getJValue(json, "width", "0"), getJValue(json, "height", "0"));
        return success();
    }
}
