// Stand-in for LeanCloud's backend: its records are JSON files, one array per class, in the data
// folder that the system property makeface.cloud.data names (default stubs/cloud-data); uploads
// are copied into the app's own files folder. Work runs on a background thread and every answer
// arrives on the main thread.
package com.avos.avoscloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Backend {
    static final String DATA_PROPERTY = "makeface.cloud.data";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    interface Work<R> {
        R call() throws AVException;
    }

    interface Answer<R> {
        void done(R result, AVException e);
    }

    static <R> void run(Work<R> work, Answer<R> answer) {
        WORKER.execute(() -> {
            R result = null;
            AVException error = null;
            try {
                result = work.call();
            } catch (AVException e) {
                error = e;
            }
            final R answered = result;
            final AVException failed = error;
            new Handler(Looper.getMainLooper()).post(() -> answer.done(answered, failed));
        });
    }

    static File dataFolder() {
        return new File(System.getProperty(DATA_PROPERTY, "stubs/cloud-data"));
    }

    static List<JSONObject> records(String className) throws AVException {
        List<JSONObject> records = new ArrayList<>();
        File file = new File(dataFolder(), className + ".json");
        if (!file.isFile()) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new AVException(AVException.OBJECT_NOT_FOUND, "Cannot read " + file + ": " + e.getMessage());
        }
        return records;
    }

    static File uploads() {
        return new File(AVOSCloud.applicationContext.getFilesDir(), "avfiles");
    }

    static String url(File file) {
        return Uri.fromFile(file.getAbsoluteFile()).toString();
    }

    /** A record as the maps that the SDK hands to a cloud function's caller. */
    static Map<String, Object> toMap(JSONObject record) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = record.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = record.opt(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
