// Stand-in for LeanCloud's SDK (com.avos.avoscloud): runs the cloud functions of CloudFunctions.
package com.avos.avoscloud;

import java.util.Map;

public class AVCloud {
    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        Backend.run(() -> (T) CloudFunctions.call(name, params), callback::done);
    }
}
