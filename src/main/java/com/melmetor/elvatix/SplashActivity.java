/*
 * Activity subclass that adds no behaviour beyond the platform Activity.
 */
package com.melmetor.elvatix;

import android.app.Activity;

public class SplashActivity extends Activity {
}
