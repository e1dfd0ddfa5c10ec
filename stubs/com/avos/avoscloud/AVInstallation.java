// Stand-in for LeanCloud's SDK (com.avos.avoscloud): the device's push installation; this backend
// has no push service, so saving it records nothing.
package com.avos.avoscloud;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public void saveInBackground() {
    }
}
