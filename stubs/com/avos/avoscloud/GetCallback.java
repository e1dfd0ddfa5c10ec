// Stand-in for LeanCloud's SDK (com.avos.avoscloud): answer of AVQuery.getFirstInBackground, on the main thread.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
