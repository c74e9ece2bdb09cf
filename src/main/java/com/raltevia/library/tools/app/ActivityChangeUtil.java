/*
 * Starts activities by class and finishes them only when still active.
 */
package com.raltevia.library.tools.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityChangeUtil {

  public static void toNextActivity(Context context, Class<?> cls) {
    Intent intent = new Intent(context, cls);
    if (!(context instanceof Activity)) {
      // Starting an activity from a non-Activity context needs a new task, otherwise Android
      // throws.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void finish(Activity activity) {
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
