/*
 * For type 2007, forwards the JSON argument to the bridge's sendData and returns its answer.
 */
package com.fenrelia.handlers.sdk2000;

import com.fenrelia.handlers.H0000;

public class SendData_2007 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        return sdk().sendData(_parameter);
    }
}
