/*
 * For type 0111, asks the shared InputDialogHelper to hide its dialog. The answer is always
 * "true", whether or not a dialog was showing.
 */
package com.fenrelia.handlers.sys0100;

import com.fenrelia.KYPlatform;
import com.fenrelia.handlers.H0000;

/**
 * Hides the input dialog; the hide event reaches the game through the listener ShowInputDialog_0110 set.
 */
public class HideInputDialog_0111 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        KYPlatform.inputDialog().hideEditBoxMessage();
        return success();
    }
}
