// Stand-in for the Bugtags bug-report service: a plain stand-in that reports nothing.
package com.bugtags.library;

import android.app.Application;

public class Bugtags {
    public static final int BTGInvocationEventNone = 0;
    public static final int BTGInvocationEventBubble = 2;

    public static void start(String appKey, Application application, int invocationEvent) {
    }

    public static void setInvocationEvent(int invocationEvent) {
    }
}
