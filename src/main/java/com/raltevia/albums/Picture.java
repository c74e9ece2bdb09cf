/*
 * Holds one picture's local path, checked flag and upload state, and travels by Java
 * serialization. Upload code updates the status, the progress and the result address through the
 * setters, and keeps the running request so cancelRequest can stop it.
 */
package com.raltevia.albums;

import com.raltevia.library.base.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.Serializable;

/**
 * 一张图片：本地文件、选中状态、上传状态和上传后的地址
 */
public class Picture implements Serializable {

    /** 上传状态：未上传 */
    public static final int UPLOAD_NONE = 0;
    /** 上传中 */
    public static final int UPLOAD_UPLOADING = 1;
    /** 上传失败 */
    public static final int UPLOAD_FAILED = 2;
    /** 上传成功 */
    public static final int UPLOAD_SUCCESS = 3;

    private String path;
    private String urlStr;
    private boolean checked;
    /**
     * Starts at UPLOAD_NONE; the four constants above are the only values defined for it, though
     * the setter accepts any int.
     */
    private int uploadStatus = UPLOAD_NONE;
    private float upLoadProgress;
    /**
     * Transient, so a deserialized Picture has no request and cancelRequest on it does nothing.
     */
    private transient RequestCall requestCall;

    public Picture() {
    }

    public Picture(String path) {
        this.path = path;
    }

    /** 本地文件，没有时为 null */
    public File getFile() {
        // Builds a new File on each call from the stored path; the no-argument constructor leaves
        // path null, so this returns null.
        return path == null ? null : new File(path);
    }

    public String getPath() {
        return path;
    }

    /** 上传后的地址 */
    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /** 上传进度 0 - 1 */
    public float getUpLoadProgress() {
        return upLoadProgress;
    }

    public void setUpLoadProgress(float upLoadProgress) {
        this.upLoadProgress = upLoadProgress;
    }

    public void setRequestCall(RequestCall requestCall) {
        this.requestCall = requestCall;
    }

    /** 取消正在进行的上传 */
    public void cancelRequest() {
        if (requestCall != null) {
            requestCall.cancel();
            // Cleared after cancelling so a second call finds null and returns at once.
            requestCall = null;
        }
    }
}
