/*
 * Collects a URL, string fields and files, and build chooses the body type: a URL-encoded form
 * when no file was added, otherwise multipart/form-data. The result is a RequestCall. RequestCall
 * wraps only multipart bodies for upload progress, so progress callbacks happen only when files
 * are present.
 */
package com.raltevia.library.base.http.okhttp.builder;

import com.raltevia.library.base.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 表单请求，有文件时以 multipart/form-data 发送
 */
public class PostFormBuilder {

  private String url;
  /**
   * Insertion order is kept in the sent body; adding a key again replaces its value without moving
   * it.
   */
  private final Map<String, String> params = new LinkedHashMap<>();
  private final List<FileInput> files = new ArrayList<>();

  public PostFormBuilder url(String url) {
    this.url = url;
    return this;
  }

  public PostFormBuilder params(Map<String, String> params) {
    this.params.putAll(params);
    return this;
  }

  public PostFormBuilder addFile(FileInput file) {
    files.add(file);
    return this;
  }

  public RequestCall build() {
    RequestBody body;
    if (files.isEmpty()) {
      FormBody.Builder form = new FormBody.Builder();
      for (Map.Entry<String, String> entry : params.entrySet()) {
        form.add(entry.getKey(), entry.getValue());
      }
      body = form.build();
    } else {
      // Text fields are written before the files, and each file part carries its form key and file
      // name.
      MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
      for (Map.Entry<String, String> entry : params.entrySet()) {
        multipart.addFormDataPart(entry.getKey(), entry.getValue());
      }
      for (FileInput input : files) {
        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
        multipart.addFormDataPart(input.key, input.filename, fileBody);
      }
      body = multipart.build();
    }
    return new RequestCall(new Request.Builder().url(url).post(body).build());
  }

  private static String guessMimeType(String name) {
    // The type is guessed from the name's extension, for example "a.png" gives image/png; a null
    // or unknown name falls back to application/octet-stream.
    String type = name == null ? null : URLConnection.guessContentTypeFromName(name);
    return type == null ? "application/octet-stream" : type;
  }

  /**
   * 表单中的文件
   */
  public static class FileInput {
    /** 表单字段名 */
    public String key;
    /** 文件名 */
    public String filename;
    public File file;

    /**
     * The first argument becomes the form field name, stored in key.
     */
    public FileInput(String name, String filename, File file) {
      this.key = name;
      this.filename = filename;
      this.file = file;
    }
  }
}
