/*
 * Adds a typed data payload, with a getter and setter, to the status and message kept by StwRet.
 */
package com.raltevia.library.base;

/**
 * 带 data 的接口返回：{"status":"200","message":"success","data":T}
 */
public class StwRetT<T> extends StwRet<T> {

  private T data;

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
