package com.raltevia.library.base;

/**
 * 接口返回的外层：{"status":"200","message":"success","data":...}
 * <p>
 * status 200 成功，300 无数据，其他为失败；data 由子类（{@link StwRetT} 等）按各自类型声明
 *
 * @param <T> data 的类型，由子类使用
 */
public class StwRet<T> {

  private String status;
  private String message;

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
