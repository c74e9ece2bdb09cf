/*
 * Maps a failed reply whose data member is an array of error message strings; this class's own
 * data field holds that list.
 */
package com.raltevia.library.base.http;

import com.raltevia.library.base.StwRet;

import java.util.List;

/**
 * 失败返回：{"status":"...","message":"error","data":["错误信息", ...]}
 */
public class StwErronJson extends StwRet<List<String>> {

  private List<String> data;

  public List<String> getData() {
    return data;
  }

  public void setData(List<String> data) {
    this.data = data;
  }
}
