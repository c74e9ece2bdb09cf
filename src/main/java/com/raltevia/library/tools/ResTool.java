package com.raltevia.library.tools;

import android.content.Context;

import com.raltevia.library.common.AppVariables;

/**
 * 读取应用资源。使用 {@link AppVariables} 保存的应用 Context，
 * 应用启动时调用 {@link #init(Context)}（或 {@link AppVariables#init(Context)}）一次。
 */
public class ResTool {

  public static void init(Context context) {
    AppVariables.init(context);
  }

  public static String getString(int resId) {
    return AppVariables.getInstance().getApplicationContext().getString(resId);
  }
}
