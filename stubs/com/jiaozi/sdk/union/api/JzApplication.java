// Stand-in for the channel SDK's Application base class: the real one sets the SDK up in onCreate;
// this one has nothing to set up.
package com.jiaozi.sdk.union.api;

import android.app.Application;

public class JzApplication extends Application {
}
