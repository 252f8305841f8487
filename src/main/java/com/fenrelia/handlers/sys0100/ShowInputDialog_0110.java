package com.fenrelia.handlers.sys0100;

import com.fenrelia.KYPlatform;
import com.fenrelia.handlers.H0000;
import com.fenrelia.thds.input.InputDialogHelper;

import org.json.JSONObject;

/**
 * Shows the input dialog. Parameter: {"content","maxLength","posx","posy","size","width","height"},
 * the numbers as decimal integers (0 = no limit / default place and size). Its events reach the
 * game under 0110 as ["commit"|"change"|"click"|"hide", text].
 */
public class ShowInputDialog_0110 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        JSONObject json = str2Json(_parameter);
        InputDialogHelper helper = KYPlatform.inputDialog();
        helper.setOnCommitInputListener(text -> callback(new String[]{"commit", text}));
        helper.setOnInputMessageListener(text -> callback(new String[]{"change", text}));
        helper.setOnInputClickListener(text -> callback(new String[]{"click", text}));
        helper.setOnHideEditBoxMessageListener(text -> callback(new String[]{"hide", text}));
        try {
            helper.showInputDialog(getJValue(json, "content", ""), getJValue(json, "maxLength", "0"),
                    getJValue(json, "posx", "0"), getJValue(json, "posy", "0"), getJValue(json, "size", "0"),
                    getJValue(json, "width", "0"), getJValue(json, "height", "0"));
        } catch (NumberFormatException e) {
            print("not a whole number in " + _parameter);
            return error();
        }
        return success();
    }
}
