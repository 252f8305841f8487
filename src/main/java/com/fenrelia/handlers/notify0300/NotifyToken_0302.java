/*
 * Handler whose tick ignores its parameter and always returns error().
 */
package com.fenrelia.handlers.notify0300;

import com.fenrelia.handlers.H0000;

public class NotifyToken_0302 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        return error();
    }
}
