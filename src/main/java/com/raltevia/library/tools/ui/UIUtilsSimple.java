/*
 * Writes and reads text on views with null checks, including an amount field shown with a leading
 * ¥ sign.
 */
package com.raltevia.library.tools.ui;

import android.widget.EditText;
import android.widget.TextView;

/**
 * 界面文字的常用设置
 */
public class UIUtilsSimple {

  public static final String RMB = "¥";

  /** 设置文字，null 显示为空 */
  public static void setText(TextView textView, String text) {
    if (textView == null) {
      return;
    }
    textView.setText(text == null ? "" : text);
  }

  /** 显示金额：¥ + 金额 */
  public static void setRMBText(EditText editText, String money) {
    if (editText == null) {
      return;
    }
    editText.setText(RMB + (money == null ? "" : money));
    // Puts the cursor after the text, so typing continues after the amount rather than before the
    // sign.
    editText.setSelection(editText.getText().length());
  }

  /** 读取金额（去掉 ¥ 和空白） */
  public static String getRMBText(EditText editText) {
    if (editText == null) {
      return "";
    }
    // Removes every ¥, not only the leading one, then trims: "¥ 12.50 " gives "12.50".
    return editText.getText().toString().replace(RMB, "").trim();
  }
}
