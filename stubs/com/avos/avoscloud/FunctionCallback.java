// Stand-in for LeanCloud's SDK (com.avos.avoscloud): answer of AVCloud.callFunctionInBackground, on the main thread.
package com.avos.avoscloud;

public abstract class FunctionCallback<T> {
    public abstract void done(T object, AVException e);
}
