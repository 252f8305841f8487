/*
 * For type 2005, forwards the argument to the bridge's userCenter and returns its answer.
 */
package com.fenrelia.handlers.sdk2000;

import com.fenrelia.handlers.H0000;

public class UserCenter_2005 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        return sdk().userCenter(_parameter);
    }
}
