/*
 * A button that requests an SMS verification code for a phone number and then runs a 60-second
 * countdown. The public sendSmsCode checks the number and the network, disables the button and
 * calls the private sendSmsCode, which sends the number to the sendmsg endpoint. On success,
 * executeRecycle ticks once a second through the shared counter n and updates the label and
 * background until it re-enables the button. startCountDown runs the same countdown without
 * sending a request.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.NetUtils;
import com.raltevia.library.tools.app.ToastTool;

import java.util.HashMap;

/**
 * @描述：获取验证码按钮
 */

public class WXGetCodeButton extends Button {
    private Context mContext;

    public interface onTimerEndListener {
        void timerEndListener();
    }

    public interface onTimerStartListener {
        void timerStartListener();
    }

    public onTimerEndListener mListener;
    public onTimerStartListener startListener;


    public WXGetCodeButton(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public WXGetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public WXGetCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        setText("获取验证码");
    }


    /**
     * Counts the seconds elapsed in the current countdown. executeRecycle stops when this reaches
     * 60, so it must be reset to 0 before each new countdown.
     */
    int n = 0;
    String  mPhone = "";

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    /**
     * 校验手机号后发送验证码
     */
    public void sendSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            //手机号获取判断
            ToastTool.showLongToast(getContext(), "手机号不能为空");
            return;
        }
        // A number rejected by Pub.isCellphone makes the method return without any message and
        // leaves mPhone unchanged.
        if (!Pub.isCellphone(phone)) {
            return;
        }
        this.mPhone = phone;

        if (NetUtils.isConnected(mContext)) {
            n = 0;
            setEnabled(false);
            sendSmsCode();
        } else {
            ToastTool.showShortToast(mContext, ResTool.getString(R.string.error_no_intent));
        }
    }


    // 每秒更新一次，共 60 秒倒计时
    private void executeRecycle() {
        // Each tick posts the next one a second later, so the label keeps its previous text for
        // the first second. Example: the first tick sets n to 1 and shows 59 seconds, and the
        // sixtieth tick re-enables the button and calls mListener. startListener is called on
        // every tick, not only once.
        postDelayed(new Runnable() {
            public void run() {
                n++;
                if (n == 60) {
                    setEnabled(true);
                    setText("重新获取");
                    setBackgroundColor(Pub.color_font_stw_main_arg);
                    if (mListener != null)
                        mListener.timerEndListener();
                } else {
                    setBackgroundColor(getResources().getColor(R.color.gray3));
                    setText(String.format("%d秒后可重获取", (60 - n)));
                    if (startListener != null) {
                        startListener.timerStartListener();
                    }
                    executeRecycle();
                }
            }
        }, 1000);
    }

    /**
     * 发送验证短信
     */
    private void sendSmsCode() {
        setEnabled(false);
        String url = Pub.UrlAddress + "/v1/sendmsg";

        StwHttpConfig mConfig = new StwHttpConfig(url);

        HashMap<String, String> map = new HashMap<>();

        map.put("telephone", mPhone);

        mConfig.setMap(map);

        mConfig.setBack(new StwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                ToastTool.showLongToast(WXGetCodeButton.this.getContext(), "发送短信成功，请注意查收");
                executeRecycle();
            }

            @Override
            public void onFailed(String err) {
                super.onFailed(err);
                ToastTool.showLongToast(WXGetCodeButton.this.getContext(), "发送失败");
                // On failure, the button is re-enabled at once and no countdown starts.
                WXGetCodeButton.this.setEnabled(true);
            }
        });
        StwHttp.getInstance(getContext()).getResponse(mConfig);
    }

    /**
     * 开启倒计时
     */
    public void startCountDown() {
        n = 0;
        setEnabled(false);
        executeRecycle();
    }

    /**
     * Only re-enables and redraws the button; ticks already posted keep running and will change
     * the label and enabled state again.
     */
    public void reset() {
        setEnabled(true);
        invalidate();
    }

    public void setListener(onTimerEndListener listener) {
        this.mListener = listener;
    }

    public void setStartListener(onTimerStartListener startListener) {
        this.startListener = startListener;
    }
}
