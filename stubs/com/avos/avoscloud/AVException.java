// Stand-in for LeanCloud's SDK (com.avos.avoscloud): the error a cloud call reports.
package com.avos.avoscloud;

public class AVException extends Exception {
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int SCRIPT_ERROR = 141;

    public AVException(int code, String message) {
        super(code + ": " + message);
    }
}
