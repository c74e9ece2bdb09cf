package com.raltevia.eshop.ui;

import com.raltevia.library.tools.ui.UIUtilsSimple;

/**
 * UI utility 帮助类
 */

public class UiUtils extends UIUtilsSimple{
}
