package com.teldarex.makeface.utils;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.FunctionCallback;

import java.util.Map;

/**
 * Calls a LeanCloud cloud function; the callback arrives on the main thread.
 */
public class AvosUtils {
    public static <T> void callCloudInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        AVCloud.callFunctionInBackground(name, params, callback);
    }
}
