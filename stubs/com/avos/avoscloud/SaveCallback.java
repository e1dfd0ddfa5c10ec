// Stand-in for LeanCloud's SDK (com.avos.avoscloud): answer of AVFile.saveInBackground, on the main thread.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
