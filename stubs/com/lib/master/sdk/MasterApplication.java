/*
 * Stand-in for the outside platform SDK's Application base class; written from its callers
 * (CBApplication). Adds nothing to android.app.Application.
 */
package com.lib.master.sdk;

import android.app.Application;

public class MasterApplication extends Application {
}
