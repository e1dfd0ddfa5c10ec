// Stand-in for LeanCloud's SDK (com.avos.avoscloud): one record of the local backend, read with
// org.json so that whole numbers stay Integer.
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVObject {
    final JSONObject data;

    AVObject(JSONObject data) {
        this.data = data;
    }

    public Object get(String key) {
        return data.opt(key);
    }

    public String getObjectId() {
        return data.optString("objectId", null);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
