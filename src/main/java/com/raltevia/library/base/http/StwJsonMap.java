/*
 * Maps a reply whose data member is a flat object of string values; status and message can only be
 * read here, while data can also be replaced through its setter.
 */
package com.raltevia.library.base.http;

import java.util.Map;

/**
 * data 为键值对象的返回：{"status":"200","message":"success","data":{"key":"value", ...}}
 */
public class StwJsonMap {

  private String status;
  private String message;
  private Map<String, String> data;

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public Map<String, String> getData() {
    return data;
  }

  public void setData(Map<String, String> data) {
    this.data = data;
  }
}
