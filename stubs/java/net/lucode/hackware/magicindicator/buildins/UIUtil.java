// A small working replacement for MagicIndicator (net.lucode.hackware.magicindicator), written for this app's callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;
import android.view.View;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    /** the child view with this id, typed as the caller wants it */
    @SuppressWarnings("unchecked")
    public static <T extends View> T dom(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
