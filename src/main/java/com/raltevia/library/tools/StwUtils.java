/*
 * Inflates a layout without a parent, so layout params on its root element are ignored.
 */
package com.raltevia.library.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class StwUtils {

  /** 用布局文件创建 View（不挂到父布局上） */
  public static View getViewFromLayoutInflater(Context context, int layoutId) {
    return LayoutInflater.from(context).inflate(layoutId, null);
  }
}
