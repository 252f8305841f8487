/*
 * For type 2009, turns the bridge's Boolean PressBack answer into text: "true", "false", or "null"
 * when there is none.
 */
package com.fenrelia.handlers.sdk2000;

import com.fenrelia.handlers.H0000;

public class PressBack_2009 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        return String.valueOf(sdk().PressBack(_parameter));
    }
}
