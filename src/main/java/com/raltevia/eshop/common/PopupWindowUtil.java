/*
 * Wraps a PopupWindow that shows a one-line text layout at a set position and closes itself three
 * seconds after each show. The constructor inflates and measures the content once, so callers can
 * read measuredWidth and measuredHeight. setOff, setTextView and setBackGroud configure the window
 * before show, which sizes it from the anchor and starts the close timer.
 */
package com.raltevia.eshop.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltevia.eshop.R;

public class PopupWindowUtil {

    private PopupWindow window;
    private Animation animation;
    private int xOff = 0;
    private int yOff = 0;
    public int measuredWidth;
    public int measuredHeight;
    private TextView mTextView;
    private LinearLayout mBackgroud_lin;

    public PopupWindowUtil(Context context) {
        window = new PopupWindow(context);
        window.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        View view = LayoutInflater.from(context).inflate(R.layout.lv_pw_menu, null);
        // Measured with unspecified bounds before the window is shown, so the sizes reflect the
        // content's natural size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); //计算view 的高和宽
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();
        mTextView = (TextView) view.findViewById(R.id.lv_pop_text);
        mBackgroud_lin = (LinearLayout) view.findViewById(R.id.backgroud_lin);
        window.setContentView(view);
        window.setAnimationStyle(R.style.popwin_anim_style);
    }

    public PopupWindow getWindow() {
        return window;
    }

    public void dismiss() {
        window.dismiss();
    }

    /**
     * show reads these offsets, so call this first. With Gravity.NO_GRAVITY they place the
     * window's top-left corner.
     */
    public void setOff(int x, int y) {
        this.xOff = x;
        this.yOff = y;
    }

    public void show(View anchor, int scale) {
        // A 120 px anchor with scale 2 gives a 240 px wide window; the height stays wrap-content.
        window.setWidth(anchor.getWidth() * scale);    //设置PopupWindow的宽度为锚点控件宽度的scale倍
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, xOff, yOff);
        window.update();
        startAnim();
    }
    public void setTextView(String text){
        mTextView.setText(text);
    }

    /**
     * No animation runs here. It posts dismiss 3000 ms later on the calling thread's Looper, once
     * for each show call.
     */
    public void startAnim(){
        // 3秒后自动关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);

    }

    public void setBackGroud(int resId){
        mBackgroud_lin.setBackgroundResource(resId);
    }



}
