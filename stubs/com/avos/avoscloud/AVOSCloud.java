// Stand-in for LeanCloud's SDK (com.avos.avoscloud): keeps the application context for the local
// backend in Backend; the app id and key are not checked.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    static Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }
}
