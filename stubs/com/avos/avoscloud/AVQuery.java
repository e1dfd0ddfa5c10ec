// Stand-in for LeanCloud's SDK (com.avos.avoscloud): a query on one class of the local backend's
// records, matched by equal values.
package com.avos.avoscloud;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private final String className;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public void findInBackground(FindCallback<T> callback) {
        Backend.run(this::find, callback::done);
    }

    public void getFirstInBackground(GetCallback<T> callback) {
        Backend.run(() -> {
            List<T> found = find();
            if (found.isEmpty()) {
                throw new AVException(AVException.OBJECT_NOT_FOUND, "No " + className + " matches the query.");
            }
            return found.get(0);
        }, callback::done);
    }

    @SuppressWarnings("unchecked")
    private List<T> find() throws AVException {
        List<T> found = new ArrayList<>();
        for (JSONObject record : Backend.records(className)) {
            boolean matches = true;
            for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
                // Values are compared with Java equals, so a Long 1 never matches a stored Integer
                // 1, unlike the LeanCloud server, which compares numbers by value.
                matches &= condition.getValue().equals(record.opt(condition.getKey()));
            }
            if (matches) {
                found.add((T) new AVObject(record));
            }
        }
        return found;
    }
}
