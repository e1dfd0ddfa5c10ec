// Stand-in for fastlib (com.vipheyue.fastlib), written here: a progress dialog with a message.
package com.vipheyue.fastlib.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DevProgressDialog extends ProgressDialog {
    public DevProgressDialog(Context context) {
        super(context);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }
}
