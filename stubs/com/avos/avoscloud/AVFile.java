// Stand-in for LeanCloud's SDK (com.avos.avoscloud): saving copies the file into the local
// backend's uploads folder under a new objectId; its URL is that copy's file URL.
package com.avos.avoscloud;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class AVFile {
    private final File localFile;
    private String objectId;
    private String url;

    private AVFile(File localFile) {
        this.localFile = localFile;
    }

    /**
     * This stub ignores name, unlike the LeanCloud SDK, which keeps it as the file's name; the
     * saved copy here is named by its new objectId.
     */
    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalFilePath) throws FileNotFoundException {
        File file = new File(absoluteLocalFilePath);
        if (!file.isFile()) {
            throw new FileNotFoundException(absoluteLocalFilePath);
        }
        return new AVFile(file);
    }

    public void saveInBackground(SaveCallback callback) {
        Backend.run(() -> {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            File saved = new File(Backend.uploads(), id);
            try {
                Backend.uploads().mkdirs();
                Files.copy(localFile.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new AVException(AVException.OBJECT_NOT_FOUND, "Upload failed: " + e.getMessage());
            }
            objectId = id;
            url = Backend.url(saved);
            return null;
        }, (Object result, AVException e) -> callback.done(e));
    }

    public String getUrl() {
        return url;
    }

    public String getObjectId() {
        return objectId;
    }
}
