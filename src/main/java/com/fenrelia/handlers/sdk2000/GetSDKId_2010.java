/*
 * For type 2010, returns the bridge's getSDKId answer and ignores the argument.
 */
package com.fenrelia.handlers.sdk2000;

import com.fenrelia.handlers.H0000;

public class GetSDKId_2010 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        return sdk().getSDKId();
    }
}
